/*
 * Receives a payment's result text, or a URL together with the handler type that should open it.
 */
package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;

public interface PayView extends BaseView<PayPresenter> {
    void onPaymentResult(String result);

    void onPaymentUrl(String handlerType, String url);

    String getPayType();
}
