/*
 * Lazily creates one shared instance and turns a pay request from the H5 page into a
 * SjyxPaymentInfo. The order and role values come from the page, and the app id and key come from
 * GameConfig. The request is handed to Sjyx.payment on the activity that AppLifecycle reports as
 * current, posted to that activity's UI thread; the onSuccess callback only logs the object it
 * receives.
 */
package com.h5.game;

import android.app.Activity;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.GameConfig;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.utils.AppLifecycle;
import com.galneza.utils.DebugLog;

/** Pay requests from the H5 page (JsInterface), started on the activity on top. */
public class H5Game {
    private static H5Game instance;

    private H5Game() {
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized H5Game getInstance() {
        if (instance == null) {
            instance = new H5Game();
        }
        return instance;
    }

    public void Pay(String totalprice, String cpOrderNo, String ext, String productName, String roleServerId,
            String roleName, String roleLevel, String roleId, String profession, String exProductCode) {
        // Final so that the posted Runnable can still read it after Pay has returned.
        final SjyxPaymentInfo info = new SjyxPaymentInfo();
        info.setAppId(GameConfig.gameAppId);
        info.setAppKey(GameConfig.gameAppKey);
        info.setAmount(totalprice);
        info.setBillNo(cpOrderNo);
        info.setExtraInfo(ext);
        info.setProductname(productName);
        info.setServerId(roleServerId);
        info.setRolename(roleName);
        info.setLevel(roleLevel);
        info.setRoleid(roleId);
        info.setUid("");
        final Activity activity = AppLifecycle.getInstance().getCurrentActivity();
        // JavaScript calls arrive on the WebView's bridge thread; the SDK runs on the main thread
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sjyx.payment(activity, info, new ApiListenerInfo() {
                    @Override
                    public void onSuccess(Object object) {
                        DebugLog.info("H5 pay page closed: " + object);
                    }
                });
            }
        });
    }
}
