// Stand-in for the vsofo SMS billing SDK (third party, on no registry): no SMS is sent, every payment answers unpaid.
package com.vsofo.vpaysmszf;

import android.app.Activity;

public class SDKAPI {
    public static String lastPayData;

    public static void startPay(Activity activity, String payData, String extra, IPayResultCallback cb) {
        lastPayData = payData;
        cb.onPayResult(-1, "未支付", "");
    }
}
