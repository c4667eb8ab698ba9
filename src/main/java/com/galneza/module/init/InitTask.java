/*
 * Runs SDK initialization: start loads the host list, then request posts the app id, agent, device
 * id and SDK code to endpoint 1. A success stores the returned config and the channel in
 * GameConfig and reports success. A server-side failure reports its message without retrying. A
 * thrown network error moves to the next host and tries again, up to three extra attempts, before
 * failing with the exception text.
 */
package com.galneza.module.init;

import android.content.Context;
import android.text.TextUtils;

import com.galneza.common.InitListener;
import com.galneza.config.GameConfig;
import com.galneza.url.UrlConfig;
import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.HttpSession;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.LoginConfig;
import com.galneza.utils.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/** SDK init: asks endpoint 1 for the login config; on a network failure tries the next host. */
public class InitTask {
    private static final int MAX_RETRY = 3;

    private final Context context;
    private final String channel;
    private final InitListener listener;
    /**
     * This counts retries for the whole task, so calling start a second time on the same object
     * does not reset it.
     */
    private int retries = 0;

    public InitTask(Context context, String channel, InitListener listener) {
        this.context = context;
        this.channel = channel;
        this.listener = listener;
    }

    public void start() {
        // The hosts are loaded first because every request reads its URL from UrlConfig.
        UrlConfig.getInstance().loadHosts(context);
        request();
    }

    private void request() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", GameConfig.gameAppId + "");
        // A null or empty channel falls back to the agent from DeviceInfo.
        params.put("agent", TextUtils.isEmpty(channel) ? DeviceInfo.getAgent(context) : channel);
        params.put("device_id", DeviceInfo.getDeviceId(context));
        params.put("sdk_version", GameConfig.SDK_PLATFORM_CODE);
        new HttpSession(UrlConfig.getInstance().getUrl(1), params)
                .execute(new HttpCallback<LoginConfig>(GameConfig.gameAppKey, "") {
                    @Override
                    public void onResult(HttpResult<LoginConfig> result) {
                        if (result.isSuccess()) {
                            GameConfig.applyLoginConfig(context, result.getData());
                            GameConfig.channel = channel;
                            listener.Success("success");
                        } else {
                            listener.fail(result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For example, if every attempt errors, retries goes 1, 2, 3 after the
                        // first three requests, and the fourth error fails, so four requests are
                        // made in all.
                        if (retries < MAX_RETRY) {
                            retries++;
                            UrlConfig.getInstance().nextHost();
                            request();
                        } else {
                            listener.fail(e.toString());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }
}
