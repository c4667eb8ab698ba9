/*
 * Handles the pay-type list response started by ListPayPresenter.startPaymentByKeys, doing nothing
 * once the presenter has no view. A successful response with data is filtered through
 * filterEnabled and shown when anything remains. Every other outcome ends in onChannelsFailed,
 * including a null result, null data or a stream error.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.PayChannel;
import com.galneza.utils.DebugLog;

import java.util.List;

class ListPayCallback extends HttpCallback<List<PayChannel>> {
    final ListPayPresenter owner;

    ListPayCallback(ListPayPresenter owner, String key, String sessionToken) {
        super(key, sessionToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onResult(HttpResult<List<PayChannel>> result) {
        if (owner.view != null) {
            if (result != null && result.isSuccess()) {
                List<PayChannel> data = result.getData();
                if (data == null) {
                    // Null data passes on the server message, while an empty filtered list passes
                    // an empty one.
                    owner.view.onChannelsFailed(result.getMessage());
                } else {
                    List<PayChannel> list = owner.filterEnabled(data);
                    if (list != null && list.size() > 0) {
                        owner.view.onChannelsLoaded(result.getMessage(), list);
                    } else {
                        owner.view.onChannelsFailed("");
                    }
                }
            } else {
                if (result == null) {
                    owner.view.onChannelsFailed("");
                } else {
                    owner.view.onChannelsFailed(result.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Wrapping the throwable in a new Exception gives the log a stack trace from this callback
        // as well as the original cause.
        DebugLog.error(new Exception(e));
        if (owner.view != null) {
            owner.view.onChannelsFailed(e.getMessage());
        }
    }
}
