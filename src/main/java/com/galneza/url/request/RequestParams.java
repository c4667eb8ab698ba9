/*
 * Static builders for the request forms of the Rx pay calls. Status and pay-type forms delegate to
 * PayParams, while PayParams builds its order form from buildOrderParams here, so the two classes
 * share key names in both directions. buildDetailParams derives from the order form, and
 * buildPayResultParams combines its own arguments with uid, billno and amount from the
 * PaymentInfo. Each call returns a new HashMap that the caller may change before signing.
 */
package com.galneza.url.request;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.url.params.PayParams;

import java.util.HashMap;
import java.util.Map;

// Forms the Rx pay requests sign
public class RequestParams {

    /**
     * The status form is identical to PayParams' channel-list form: appid, uid and source.
     */
    public static Map<String, String> buildStatusParams(Context context, int appId, String uid, String source) {
        return PayParams.buildChannelListParams(context, appId, uid, source);
    }

    /**
     * channelId is stored under the key "channel", not "channel_id".
     */
    public static Map<String, String> buildPayTypeParams(Context context, int appId, String amount, String channelId,
                                                         String version, String uid) {
        return PayParams.buildPayTypeParams(context, appId, amount, channelId, version, uid);
    }

    public static Map<String, String> buildDetailParams(int appId, String source, String billNo, String uid,
                                                        String subject, String extraInfo, String amount,
                                                        String serverId, String sdkType, String isTest,
                                                        String rolename, String level, String gameUid,
                                                        String roleid, String productname) {
        // Starts from the full order form with a null order type, then removes "ordertype" so the
        // key is absent. A null value would still show up as "ordertype=" in SignEncoder's text.
        // The map then gains "sdktype".
        Map<String, String> params = buildOrderParams(appId, source, billNo, uid, amount, serverId, subject, null,
                extraInfo, isTest, rolename, level, gameUid, roleid, productname);
        params.remove("ordertype");
        params.put("sdktype", sdkType);
        return params;
    }

    /**
     * All fifteen keys are put even when a value is null. HashMap keeps null values and
     * SignEncoder signs them as empty text, so a null level still adds "level=" to the signed
     * string.
     */
    public static Map<String, String> buildOrderParams(int appId, String source, String billNo, String uid,
                                                       String amount, String serverId, String subject,
                                                       String orderType, String extraInfo, String isTest,
                                                       String rolename, String level, String gameUid,
                                                       String roleid, String productname) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", String.valueOf(appId));
        params.put("source", source);
        params.put("billno", billNo);
        params.put("uid", uid);
        // amount is stored as given, so its text format is whatever the caller produced.
        params.put("amount", amount);
        params.put("serverid", serverId);
        params.put("subject", subject);
        params.put("ordertype", orderType);
        params.put("extrainfo", extraInfo);
        params.put("istest", isTest);
        params.put("rolename", rolename);
        params.put("level", level);
        params.put("gameuid", gameUid);
        params.put("roleid", roleid);
        params.put("productname", productname);
        return params;
    }

    /**
     * Unlike the other builders, appId arrives here as a String. paynum is an int rendered in
     * decimal, so 600 becomes "600".
     */
    public static Map<String, String> buildPayResultParams(String paysdkpayid, String appId, int paynum, String paytime,
                                                           String paysdkserialnumber, String payType, String payDesc,
                                                           String bchCode, String merchantId, PaymentInfo payment) {
        Map<String, String> params = new HashMap<>();
        params.put("paysdkpayid", paysdkpayid);
        params.put("appid", appId);
        params.put("paynum", String.valueOf(paynum));
        params.put("paytime", paytime);
        params.put("paysdkserialnumber", paysdkserialnumber);
        params.put("paytype", payType);
        params.put("paydesc", payDesc);
        params.put("bch_code", bchCode);
        params.put("merchant_id", merchantId);
        // payment must not be null, since its getters are called directly. These three keys come
        // only from payment and are not among the explicit arguments.
        params.put("uid", payment.getUid());
        params.put("billno", payment.getBillNo());
        // Rendered with String.valueOf, so the text follows the numeric type that getAmount
        // returns.
        params.put("amount", String.valueOf(payment.getAmount()));
        return params;
    }
}
