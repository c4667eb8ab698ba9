/*
 * Presenter contract behind BillingView. It queries a payment's status, loads the pay types of a
 * channel and version, and requests the detail of one BillingChannel, each for the given
 * PaymentInfo.
 */
package com.galneza.module.pay.contract;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.BillingChannel;

public interface BillingListActions extends BasePresenter {
    void queryStatus(Context context, PaymentInfo paymentData);

    void loadPayTypes(Context context, String channelId, String version, PaymentInfo paymentData);

    void requestDetail(Context context, BillingChannel till, PaymentInfo paymentData);
}
