package com.galneza.module.pay.fragment;

import com.vsofo.vpaysmszf.IPayResultCallback;

class PayResultCallback implements IPayResultCallback {
	final PtbPaymentFragment fragment;

	PayResultCallback(PtbPaymentFragment paramFragment) {
		this.fragment = paramFragment;
	}

	public void onPayResult(int paramInt, String paramString1,
			String paramString2) {
		this.fragment.showToast(paramString1);
		this.fragment.closePage();
	}
}
