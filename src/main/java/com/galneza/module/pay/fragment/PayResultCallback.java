/*
 * Receives the payment result from SDKAPI.startPay for a PtbPaymentFragment, shows the message as
 * a toast and closes the page whatever the code.
 */
package com.galneza.module.pay.fragment;

import com.vsofo.vpaysmszf.IPayResultCallback;

class PayResultCallback implements IPayResultCallback {
	final PtbPaymentFragment fragment;

	PayResultCallback(PtbPaymentFragment fragment) {
		this.fragment = fragment;
	}

	public void onPayResult(int code, String message,
			String extra) {
		this.fragment.showToast(message);
		this.fragment.closePage();
	}
}
