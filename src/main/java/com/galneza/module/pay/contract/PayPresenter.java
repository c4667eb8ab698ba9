/*
 * Presenter contract with one call, which starts a payment for a PaymentInfo.
 */
package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;

public interface PayPresenter extends BasePresenter {
    void pay(PaymentInfo param);
}
