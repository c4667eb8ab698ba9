package com.galneza.module.pay.fragment;

import android.view.View;

/** A preset amount button: makes its amount the order amount. */
class AmountOptionClickListener implements View.OnClickListener {
    final PtbPaymentFragment fragment;
    final String amount;

    /**
     * The amount is kept as given, without a unit, and sent as it is on each tap.
     */
    AmountOptionClickListener(PtbPaymentFragment fragment, String amount) {
        this.fragment = fragment;
        this.amount = amount;
    }

    @Override
    public void onClick(View v) {
        fragment.setAmount(amount);
    }
}
