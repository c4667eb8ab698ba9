package com.galneza.module.pay.fragment;

import android.view.View;

import com.galneza.wight.DialogClickListener;

/** The loading dialog's button on the platform coin page does nothing: the page closes it itself. */
class PtbDialogListener implements DialogClickListener {
    final PtbPaymentFragment fragment;

    PtbDialogListener(PtbPaymentFragment fragment) {
        // A click has no effect; the dialog stays open until the page dismisses it.
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
