package com.galneza.module.pay.fragment;

import android.view.View;

import com.galneza.wight.DialogClickListener;

/** Button handler for the web pay page's loading dialog: closes the dialog. */
class PayWebDialogListener implements DialogClickListener {
    final PayWebFragment fragment;

    PayWebDialogListener(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The dialog must already be built before this button can be pressed.
        fragment.loadingDialog.dismiss();
    }
}
