package com.galneza.module.pay.contract;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BasePresenter;
import com.galneza.url.model.OrderInfo;

public abstract interface PaymentCallback extends BasePresenter {
	public abstract void payOrder(OrderInfo order,
			PaymentInfo paramPaymentInfo);
}
