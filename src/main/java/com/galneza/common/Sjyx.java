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
    public static void applicationDestroy(Context paramContext) {
        try {
            SdkManager.initUtils(paramContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applicationInit(Context paramContext) {
        try {
            SdkManager.initStatistics(paramContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static String exit(Activity paramActivity) {
        return "success";
    }

    public static void exit(final Activity paramActivity, ExitListener listener) {
        try {
            SdkManager.getInstance().showExitDialog(paramActivity, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAgent(Activity paramActivity) {
        return "";
    }

    public static int getLoginState(Activity paramActivity) {
        return SdkManager.getInstance().isLoginValid(paramActivity);
    }

    public static String getVersion() {
        return "";
    }

    public static void initInterface(Context paramContext, int paramInt, String paramString1,
                                     String paramString2, Boolean paramBoolean, InitListener paramInitListener) {
        try {
            SdkManager.getInstance().init2(paramContext, paramInt, paramString1, paramString2,
                    paramBoolean, paramInitListener);
            LocalTestHelper.getInstance().onInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NguideSdk.init(paramContext, "仙剑3D@" + paramInt, "15", "dnxj", "66666", 1);

    }

    public static void login(Activity paramActivity, LoginInfo paramLoginInfo,
                             ApiListenerInfo paramApiListenerInfo) {
        try {
            SdkManager.getInstance().loginWithListener(paramActivity, paramLoginInfo, paramApiListenerInfo);
            LocalTestHelper.getInstance().onLogin();
        } catch (Exception e) {
            e.printStackTrace();
        }
        NguideSdk.init();

    }

    public static void logout(Activity paramActivity, String paramString) {
        SdkManager.getInstance().sendMessage(3, paramString);
    }

    public static void onActivityResult(Activity paramActivity, int paramInt1, int paramInt2, Intent paramIntent) {
        try {
            SdkManager.getInstance().onActivityResult(paramActivity, paramInt1, paramInt2, paramIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreate(Activity paramActivity) {
        SdkManager.getInstance().onActivityAttach(paramActivity);

    }

    public static void onDestroy(Activity paramActivity) {
        try {
            SdkManager.getInstance().onDestroy(paramActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onNewIntent(Intent paramIntent) {
        SdkManager.getInstance().onNewIntent(paramIntent);
    }

    public static void onPause(Activity paramActivity) {
        SdkManager.getInstance().onPause2(paramActivity);
    }

    public static void onRestart(Activity paramActivity) {
        SdkManager.getInstance().onRestart(paramActivity);
    }

    public static void onResume(Activity paramActivity) {
        try {
            SdkManager.getInstance().onResume2(paramActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onstop(Activity paramActivity) {
        SdkManager.getInstance().onStop(paramActivity);
    }

    public static void payment(Activity paramActivity, SjyxPaymentInfo paramPaymentInfo,
                               ApiListenerInfo paramApiListenerInfo) {
        try {
            SdkManager.getInstance().pay(paramActivity, paramPaymentInfo, paramApiListenerInfo);
            LocalTestHelper.getInstance().onPayment(paramActivity, paramPaymentInfo, paramApiListenerInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setExtData(Context paramContext, String paramString1,
                                  String paramString2, String paramString3, String paramString4,
                                  String paramString5, String paramString6, String paramString7,
                                  String paramString8, String paramString9, String paramString10) {
        setExtData(paramContext, paramString1, paramString2, paramString3,
                paramString4, paramString5, paramString6, paramString7,
                paramString8, paramString9, paramString10, 1L, 1L);
    }

    public static void setExtData(Context paramContext, String paramString1,
                                  String paramString2, String paramString3, String paramString4,
                                  String paramString5, String paramString6, String paramString7,
                                  String paramString8, String paramString9, String paramString10,
                                  long paramLong1, long paramLong2) {
        String str = "";
        if ("".equals(str))
            str = DeviceInfo.getDeviceId(paramContext);
        try {
            setExtdataTask(paramContext, str, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8, paramString9, paramString10);
            LocalTestHelper.getInstance().onSetExtData(paramContext, str, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8, paramString9, paramString10, paramLong1, paramLong2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void setExtdataTask(Context paramContext, String paramString1,
                                       String paramString2, String paramString3, String paramString4,
                                       String paramString5, String paramString6, String paramString7,
                                       String paramString8, String paramString9, String paramString10) {
        try {
            SdkManager.initSdk(paramContext, paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8, paramString9, paramString10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserListener(UserApiListenerInfo paramUserApiListenerInfo) {
        SdkManager.getInstance().setUserListener(paramUserApiListenerInfo);
        LocalTestHelper.getInstance().onSetUserListener();
    }

    public static void startWelcomanie(Activity paramActivity) {
        try {
            SdkManager.onCreate(paramActivity);
            LocalTestHelper.getInstance().onWelcome();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
