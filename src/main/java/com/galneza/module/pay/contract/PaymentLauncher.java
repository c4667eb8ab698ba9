package com.galneza.module.pay.contract;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.PayChannel;

public abstract interface PaymentLauncher extends BasePresenter {
	public abstract void startPayment(Context context,
			PaymentInfo paymentInfo);

	public abstract void startPaymentByKeys(Context context,
			String appId, String appKey,
			PaymentInfo paymentInfo);

	public abstract void startOrderPayment(Context context,
			PayChannel order,
			PaymentInfo paymentInfo);
}
