/*
 * Process-wide singleton whose hooks only write a log line through DebugLog. It keeps no state, so
 * its hooks can be called in any order.
 */
package com.galneza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.galneza.common.ApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;

/** Logging hooks called around the Sjyx entry points. */
public class LocalTestHelper {
    private static LocalTestHelper instance;

    private LocalTestHelper() {
    }

    public static synchronized LocalTestHelper getInstance() {
        if (instance == null) {
            instance = new LocalTestHelper();
        }
        return instance;
    }

    public void onApplicationCreate(Application application) {
        // application must not be null; its package name is logged.
        DebugLog.info("onApplicationCreate:" + application.getPackageName());
    }

    public void onAttachBaseContext() {
        DebugLog.info("onAttachBaseContext");
    }

    public void onInit() {
        DebugLog.info("onInit");
    }

    public void onLogin() {
        DebugLog.info("onLogin");
    }

    public void onPayment(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        // info must not be null. Its product name, amount and bill number go into the line, while
        // activity and listener are not used.
        DebugLog.info("onPayment:" + info.getProductname() + " amount=" + info.getAmount() + " billNo=" + info.getBillNo());
    }

    public void onSetExtData(Context context, String deviceId, String scene, String roleId, String roleName,
            String level, String zoneId, String zoneName, String balance, String vip, String party, long l1, long l2) {
        // Logs the nine role fields joined by "|"; context, deviceId and the two long arguments
        // are not logged.
        DebugLog.info("onSetExtData:" + scene + "|" + roleId + "|" + roleName + "|" + level + "|" + zoneId + "|"
                + zoneName + "|" + balance + "|" + vip + "|" + party);
    }

    public void onSetUserListener() {
        DebugLog.info("onSetUserListener");
    }

    public void onWelcome() {
        DebugLog.info("onWelcome");
    }
}
