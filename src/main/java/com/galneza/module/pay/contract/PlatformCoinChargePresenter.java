/*
 * Presenter for platform coin charging by card; unlike the other presenters here, it does not
 * extend BasePresenter.
 */
package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.data.model.PayTypeItem;

public interface PlatformCoinChargePresenter {
    void loadPayTypes(PayTypeItem item);

    void charge(PayTypeItem item, String cardNo, String cardPwd, String amount, PaymentInfo payment);
}
