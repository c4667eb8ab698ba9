/*
 * Presenter contract of BillingListView. It loads pay types from separate order fields, or loads
 * channels from a whole PaymentInfo.
 */
package com.galneza.module.pay.contract;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;

public interface BillingListPresenter extends BasePresenter {
    void loadPayTypes(Context context, int appId, String appKey, String amount, String channelId, String version, String uid);

    void loadChannels(Context context, PaymentInfo paymentData);
}
