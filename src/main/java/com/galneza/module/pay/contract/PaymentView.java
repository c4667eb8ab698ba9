package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;
import com.galneza.url.model.OrderInfo;
import com.galneza.url.model.PayResponse;

import java.util.List;

public abstract interface PaymentView extends BaseView<PaymentLauncher> {
	public abstract void showChannels(String accumuOrderMoney,
			List<OrderInfo> orderItems);

	public abstract void launchSdkPay(String paramString);

	public abstract void showError(String errMsg);

	public abstract void showPayResult(PayResponse paramResponse,
			String paramString);

	public abstract void showStatus(String message, int code);
}
