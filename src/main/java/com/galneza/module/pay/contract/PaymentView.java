/*
 * View contract driven by a PaymentLauncher; it receives the loaded channels with an accumulated
 * order amount or a load error, SDK pay data, payment results, and status messages with a code.
 */
package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;
import com.galneza.url.model.PayChannel;
import com.galneza.url.model.PayResponse;

import java.util.List;

public interface PaymentView extends BaseView<PaymentLauncher> {
	void onChannelsLoaded(String accumuOrderMoney,
			List<PayChannel> orderItems);

	void launchSdkPay(String payData);

	void onChannelsFailed(String errMsg);

	void showPayResult(PayResponse response,
			String message);

	void showStatus(String message, int code);
}
