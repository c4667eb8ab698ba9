package com.galneza.module.pay.fragment;

import android.view.KeyEvent;
import android.view.View;

/** Back key on the order pay page: asks whether the payment is done instead of leaving. */
class PayRecordKeyListener implements View.OnKeyListener {
    final PayRecordWebFragment fragment;

    PayRecordKeyListener(PayRecordWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back is used up on both down and up, so it never closes the page. Acting only on up
        // gives one prompt per press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                fragment.confirmPayment();
            }
            return true;
        }
        return false;
    }
}
