package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.PayChannel;

public abstract interface PaymentCallback extends BasePresenter {
	public abstract void pay(PayChannel order,
			PaymentInfo paramPaymentInfo);
}
