/*
 * Receives the server's answer to a role data report and only writes it to the debug log. Nothing
 * is passed back to the game.
 */
package com.galneza.api;

import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.utils.DebugLog;

/** Answer of the role data report (CollectUserExt): logged only. */
class ReportCallback extends HttpCallback<Object> {

    ReportCallback(String appKey, String sessionToken) {
        super(appKey, sessionToken);
    }

    @Override
    public void onResult(HttpResult<Object> result) {
        // The message is logged on success as well as on failure.
        DebugLog.info("report ext data: " + (result.isSuccess() ? "success" : "fail") + " " + result.getMessage());
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
    }

    @Override
    public void onCompleted() {
    }
}
