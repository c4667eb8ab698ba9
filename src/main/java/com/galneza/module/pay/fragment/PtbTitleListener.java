package com.galneza.module.pay.fragment;

import android.view.View;

/** Title bar back button of the platform coin page. */
class PtbTitleListener implements View.OnClickListener {
    final PtbPaymentFragment fragment;

    PtbTitleListener(PtbPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Goes through the fragment's own back handling, so any cleanup there also runs for this
        // button.
        fragment.onBackPressed();
    }
}
