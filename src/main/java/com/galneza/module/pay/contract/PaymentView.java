package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;
import com.galneza.url.model.PayChannel;
import com.galneza.url.model.PayResponse;

import java.util.List;

public abstract interface PaymentView extends BaseView<PaymentLauncher> {
	public abstract void onChannelsLoaded(String accumuOrderMoney,
			List<PayChannel> orderItems);

	public abstract void launchSdkPay(String paramString);

	public abstract void onChannelsFailed(String errMsg);

	public abstract void showPayResult(PayResponse paramResponse,
			String paramString);

	public abstract void showStatus(String message, int code);
}
