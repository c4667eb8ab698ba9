/*
 * Loading-dialog button listener for PayRecordWebFragment; a click dismisses that fragment's
 * dialog, which must already be built.
 */
package com.galneza.module.pay.fragment;

import android.view.View;

import com.galneza.wight.DialogClickListener;

class PayRecordDismissListener implements DialogClickListener {
    final PayRecordWebFragment fragment;

    PayRecordDismissListener(PayRecordWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingDialog.dismiss();
    }
}
