package com.galneza.module.pay.fragment;

import android.view.View;

/** An amount button of the recharge page: remembers the chosen amount. */
class RechargeOptionClickListener implements View.OnClickListener {
    final RechargeFragment fragment;
    final String amount;

    RechargeOptionClickListener(RechargeFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        // amount must be a decimal integer string, or parseInt throws NumberFormatException; "30"
        // stores 30.
        fragment.amountIndex = Integer.parseInt(amount);
    }
}
