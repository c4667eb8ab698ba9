package com.galneza.module.pay.contract;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.data.model.PayTypeItem;
import com.galneza.module.BasePresenter;

// Shared by SwitchPayPresenter (pay type grid) and PayWebPresenter (pay page URL)
public interface SwitchPresenter extends BasePresenter {
    /**
     * Both methods are empty defaults, so each implementer overrides only the one it serves;
     * calling the other does nothing.
     */
    default void loadPayTypes(Context context, String bsjchannel, String version, PaymentInfo payment) {
    }

    default void requestPayUrl(PayTypeItem item, PaymentInfo payment) {
    }
}
