/*
 * Dialog button listener tied to a WebPayFragment; its click handler takes no action.
 */
package com.galneza.module.pay.fragment;

import android.view.View;

import com.galneza.wight.DialogClickListener;

class ChargeEmptyClickListener implements DialogClickListener {
    final WebPayFragment fragment;

    ChargeEmptyClickListener(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
