/*
 * Static builders for the callback-style pay forms, each returning a new mutable HashMap.
 * buildOrderParams starts from RequestParams.buildOrderParams and adds channel_id, so its order
 * keys match the Rx path. The other builders fill their maps directly.
 */
package com.galneza.url.params;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.url.request.RequestParams;

import java.util.HashMap;

// Forms of the callback-style pay requests
public class PayParams {

    /**
     * context is not read. The form has three keys: appid, uid and source.
     */
    public static HashMap<String, String> buildChannelListParams(Context context, int appId, String uid, String source) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(appId));
        params.put("uid", uid);
        params.put("source", source);
        return params;
    }

    public static HashMap<String, String> buildOrderParams(String source, PaymentInfo payment, float money, String channelId) {
        // Copies the shared order form. money is rendered with String.valueOf(float), so 6 becomes
        // "6.0". The payment's uid fills both uid and gameuid, and payment must not be null.
        HashMap<String, String> params = new HashMap<>(RequestParams.buildOrderParams(payment.getAppId(), source,
                payment.getBillNo(), payment.getUid(), String.valueOf(money), payment.getServerId(), payment.getSubject(),
                payment.getOrderType(), payment.getExtraInfo(), payment.getIsTest(), payment.getRolename(),
                payment.getLevel(), payment.getUid(), payment.getRoleid(), payment.getProductname()));
        params.put("channel_id", channelId);
        return params;
    }

    /**
     * context is not read. channel is stored under "channel" as given.
     */
    public static HashMap<String, String> buildPayTypeParams(Context context, int appId, String amount, String channel,
                                                             String version, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(appId));
        params.put("amount", amount);
        params.put("channel", channel);
        params.put("version", version);
        params.put("uid", uid);
        return params;
    }

    /**
     * Holds appid, billno and uid only.
     */
    public static HashMap<String, String> buildChannelPayParams(int appId, String billNo, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(appId));
        params.put("billno", billNo);
        params.put("uid", uid);
        return params;
    }
}
