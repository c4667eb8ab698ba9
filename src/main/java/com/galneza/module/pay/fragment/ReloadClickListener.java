/*
 * Click handler for a MonthCardFragment. When the fragment already holds card data with a
 * non-empty list, it just shows that list; otherwise it shows a loading hint and asks the
 * presenter to load the data for the current PaymentInfo.
 */
package com.galneza.module.pay.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final MonthCardFragment fragment;

	ReloadClickListener(MonthCardFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		if ((this.fragment.cardData != null)
				&& (this.fragment.cardData.getList() != null)
				&& (this.fragment.cardData.getList().size() > 0)) {
			this.fragment.showCardList();
			return;
		}
		this.fragment.showLoading("正在加载数据");
		this.fragment.presenter.loadData(this.fragment
				.getActivity(), this.fragment.paymentInfo);
		return;
	}
}
