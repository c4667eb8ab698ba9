/*
 * Presenter contract that pays for a chosen PayChannel using the given PaymentInfo.
 */
package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.PayChannel;

public interface PaymentCallback extends BasePresenter {
	void pay(PayChannel order,
			PaymentInfo paymentInfo);
}
