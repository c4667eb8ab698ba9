/*
 * Presenter contract with three ways to start a payment from a Context: from PaymentInfo alone,
 * from a channel id and version pair, or from an already chosen PayChannel.
 */
package com.galneza.module.pay.contract;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.PayChannel;

public interface PaymentLauncher extends BasePresenter {
	void startPayment(Context context,
			PaymentInfo paymentInfo);

	void startPaymentByKeys(Context context,
			String channelId, String version,
			PaymentInfo paymentInfo);

	void startOrderPayment(Context context,
			PayChannel order,
			PaymentInfo paymentInfo);
}
