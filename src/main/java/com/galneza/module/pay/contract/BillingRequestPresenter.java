/*
 * Presenter contract of BillingRequestView. It loads the sub-types of a BillingChannel and submits
 * one payment's result for a channel and a PaymentInfo.
 */
package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.BillingChannel;

public interface BillingRequestPresenter extends BasePresenter {
    void loadSubTypes(BillingChannel type);

    void submitPayResult(String paysdkpayid, int paynum, String paytime, String paysdkserialnumber, BillingChannel payType, PaymentInfo param);
}
