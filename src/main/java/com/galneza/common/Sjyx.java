/*
 * Static entry points a game calls to reach the SDK. Most methods forward to the SdkManager
 * singleton, and the init, login, payment, extra-data, user-listener and welcome calls then notify
 * LocalTestHelper. Many calls sit in try blocks that print and swallow exceptions, so a failing
 * SDK call returns normally and skips the test-helper notification that shares its try. Lifecycle
 * methods such as onResume and onPause forward the host Activity's callbacks.
 */
package com.galneza.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galneza.api.SdkManager;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;
import com.galneza.utils.DeviceInfo;
import com.galneza.utils.LocalTestHelper;
import com.sj.guidesdk.NguideSdk;

public class Sjyx {
    public static void applicationDestroy(Context context) {
        try {
            SdkManager.initUtils(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applicationInit(Context context) {
        try {
            // Statistics setup failures are printed and swallowed, so the caller never sees them.
            SdkManager.initStatistics(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static String exit(Activity activity) {
        return "success";
    }

    public static void exit(final Activity activity, ExitListener listener) {
        try {
            // Unlike the deprecated overload, this one shows a dialog through SdkManager and hands
            // listener along; failures are printed and swallowed.
            SdkManager.getInstance().showExitDialog(activity, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAgent(Activity activity) {
        return "";
    }

    public static int getLoginState(Activity activity) {
        // There is no try block here, so any exception from SdkManager reaches the caller; the int
        // comes back unchanged.
        return SdkManager.getInstance().isLoginValid(activity);
    }

    public static String getVersion() {
        return "";
    }

    public static void initInterface(Context context, int appId, String appKey,
                                     String channel, Boolean paramBoolean, InitListener initListener) {
        try {
            // If SdkManager.init throws, LocalTestHelper.onInit is skipped, because both calls
            // share one try.
            SdkManager.getInstance().init(context, appId, appKey, channel,
                    paramBoolean, initListener);
            LocalTestHelper.getInstance().onInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so the guide SDK is initialised even when SDK init
        // fails; appId is appended to its first argument after an '@'.
        NguideSdk.init(context, "仙剑3D@" + appId, "15", "dnxj", "66666", 1);

    }

    public static void login(Activity activity, LoginInfo loginInfo,
                             ApiListenerInfo apiListenerInfo) {
        try {
            // LocalTestHelper.onLogin runs only if loginWithListener returns without an exception.
            SdkManager.getInstance().loginWithListener(activity, loginInfo, apiListenerInfo);
            LocalTestHelper.getInstance().onLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The no-argument guide SDK init runs after every login call, whether or not the login
        // call threw.
        NguideSdk.init();

    }

    public static void logout(Activity activity, String message) {
        // Logout is reported as a RESULT_CANCEL message carrying the given text; activity is not
        // used.
        SdkManager.getInstance().sendMessage(SdkManager.RESULT_CANCEL, message);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        try {
            SdkManager.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreate(Activity activity) {
        // onCreate, onNewIntent, onPause, onRestart and onstop have no try block, so SdkManager
        // exceptions propagate to the calling Activity; onActivityResult, onDestroy and onResume
        // swallow them.
        SdkManager.getInstance().onActivityAttach(activity);

    }

    public static void onDestroy(Activity activity) {
        try {
            SdkManager.getInstance().onDestroy(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNewIntent(Intent intent) {
        SdkManager.getInstance().onNewIntent(intent);
    }

    public static void onPause(Activity activity) {
        SdkManager.getInstance().onPause(activity);
    }

    public static void onRestart(Activity activity) {
        SdkManager.getInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        try {
            SdkManager.getInstance().onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onstop(Activity activity) {
        SdkManager.getInstance().onStop(activity);
    }

    public static void payment(Activity activity, SjyxPaymentInfo paymentInfo,
                               ApiListenerInfo apiListenerInfo) {
        try {
            // LocalTestHelper.onPayment receives the same activity, payment info and listener, and
            // it runs only after pay returns normally.
            SdkManager.getInstance().pay(activity, paymentInfo, apiListenerInfo);
            LocalTestHelper.getInstance().onPayment(activity, paymentInfo, apiListenerInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setExtData(Context context, String paramString1,
                                  String scene, String roleId, String roleName,
                                  String level, String zoneId, String zoneName,
                                  String balance, String vip, String party) {
        // This shorter overload delegates with 1L for both trailing long values, which reach only
        // LocalTestHelper.
        setExtData(context, paramString1, scene, roleId,
                roleName, level, zoneId, zoneName,
                balance, vip, party, 1L, 1L);
    }

    public static void setExtData(Context context, String paramString1,
                                  String scene, String roleId, String roleName,
                                  String level, String zoneId, String zoneName,
                                  String balance, String vip, String party,
                                  long paramLong1, long paramLong2) {
        String deviceId = "";
        if ("".equals(deviceId))
            deviceId = DeviceInfo.getDeviceId(context);
        try {
            // setExtdataTask catches its own exceptions, so LocalTestHelper.onSetExtData still
            // runs when SdkManager.initSdk fails.
            setExtdataTask(context, deviceId, scene, roleId, roleName, level, zoneId, zoneName, balance, vip, party);
            LocalTestHelper.getInstance().onSetExtData(context, deviceId, scene, roleId, roleName, level, zoneId, zoneName, balance, vip, party, paramLong1, paramLong2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setExtdataTask(Context context, String deviceId,
                                       String scene, String roleId, String roleName,
                                       String level, String zoneId, String zoneName,
                                       String balance, String vip, String party) {
        try {
            // All ten values are forwarded to the static initSdk in the order received; any
            // Exception is printed and swallowed here.
            SdkManager.initSdk(context, deviceId, scene, roleId, roleName, level, zoneId, zoneName, balance, vip, party);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserListener(UserApiListenerInfo userApiListenerInfo) {
        // There is no try block: an exception from setUserListener propagates and skips
        // LocalTestHelper.onSetUserListener.
        SdkManager.getInstance().setUserListener(userApiListenerInfo);
        LocalTestHelper.getInstance().onSetUserListener();
    }

    public static void startWelcomanie(Activity activity) {
        try {
            // This calls the static SdkManager.onCreate, not the singleton's onActivityAttach used
            // by Sjyx.onCreate; LocalTestHelper.onWelcome follows only on success.
            SdkManager.onCreate(activity);
            LocalTestHelper.getInstance().onWelcome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
