/*
 * Process-wide singleton that records the Application and the most recently reported activity. The
 * activity is set by onCreate, onActivityAttach, onResume, showExitDialog, pay and
 * loginWithListener. It is cleared by onDestroy only when that same activity is destroyed. The
 * Application comes from init(Application) or, if still unset, from any Context through initUtils.
 */
package com.galneza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.galneza.api.SdkManager;
import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;

/** Mirrors every SdkManager entry; keeps the Application and the game activity on top. */
public class AppLifecycle {
    private static AppLifecycle instance;

    private Application application;
    /**
     * Holds a strong reference that stays set until onDestroy is called with this same activity.
     */
    private Activity currentActivity;

    private AppLifecycle() {
    }

    public static synchronized AppLifecycle getInstance() {
        if (instance == null) {
            instance = new AppLifecycle();
        }
        return instance;
    }

    /**
     * Returns null before any recording call, or after the recorded activity's onDestroy.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Overwrites any Application set earlier, unlike initUtils, which fills it only when empty.
     */
    public void init(Application application) {
        this.application = application;
    }

    public void onTrimMemory() {
        DebugLog.info("onTrimMemory");
    }

    public void initUtils(Context context) {
        if (application == null) {
            // The cast requires the context's application context to be an Application instance,
            // or it throws ClassCastException.
            application = (Application) context.getApplicationContext();
        }
    }

    public void initStatistics(Context context) {
        initUtils(context);
    }

    public void initSdk(Context context, String deviceId, String scene, String roleId, String roleName,
            String level, String zoneId, String zoneName, String balance, String vip, String party) {
        // Logs only five role fields; context, deviceId and the remaining arguments are not read.
        DebugLog.info("initSdk:" + scene + "|" + roleId + "|" + roleName + "|" + level + "|" + zoneId);
    }

    public void onCreate(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityAttach(Activity activity) {
        currentActivity = activity;
    }

    public void onStart(Activity activity) {
        DebugLog.info("onStart:" + activity.getClass().getSimpleName());
    }

    public void onRestart(Activity activity) {
        DebugLog.info("onRestart:" + activity.getClass().getSimpleName());
    }

    /**
     * Re-recording on resume makes an activity current again when the user returns to it from
     * another screen.
     */
    public void onResume(Activity activity) {
        currentActivity = activity;
    }

    public void onPause(Activity activity) {
        DebugLog.info("onPause:" + activity.getClass().getSimpleName());
    }

    public void onStop(Activity activity) {
        DebugLog.info("onStop:" + activity.getClass().getSimpleName());
    }

    public void onDestroy(Activity activity) {
        // The identity check stops the destruction of an older activity from clearing a newer one
        // that a later onResume already recorded.
        if (activity == currentActivity) {
            currentActivity = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results for any other request code are ignored. The result code is passed on as text,
        // such as "resultCode=0" for a cancelled page, and the status sent is RESULT_SUCCESS in
        // every case.
        if (requestCode == SdkManager.CODE_LOGIN_FAIL) {
            // the pay page (started for 49001) has closed
            SdkManager.getInstance().sendMessage(SdkManager.RESULT_SUCCESS, "resultCode=" + resultCode);
        }
    }

    public void showExitDialog(Activity activity, ExitListener listener) {
        // Only records the activity; the listener is not used here, and neither are info or
        // listener in pay and loginWithListener below.
        currentActivity = activity;
    }

    public void pay(Activity activity, SjyxPaymentInfo info, ApiListenerInfo listener) {
        currentActivity = activity;
    }

    public void loginWithListener(Activity activity, LoginInfo info, ApiListenerInfo listener) {
        currentActivity = activity;
    }

    public void init(Context context, int appId, String appKey, String channel, Boolean flag, InitListener listener) {
        // Only takes the Application from context; appId, appKey, channel, flag and listener are
        // ignored.
        initUtils(context);
    }

    public void onNewIntent(Intent intent) {
        DebugLog.info("onNewIntent:" + intent);
    }

    public void setUserListener(UserApiListenerInfo listener) {
        DebugLog.info("setUserListener");
    }
}
