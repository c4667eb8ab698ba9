/*
 * Button listener given to PayConfigFragment's loading dialog; it keeps the fragment and does
 * nothing on click.
 */
package com.galneza.module.pay.fragment;

import android.view.View;

import com.galneza.wight.DialogClickListener;

class PayConfigDialogListener implements DialogClickListener {
    final PayConfigFragment owner;

    PayConfigDialogListener(PayConfigFragment owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
    }
}
