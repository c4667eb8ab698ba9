package com.galneza.module.pay.fragment;

import android.view.View;

/** Title bar back button of the recharge page. */
class RechargeTitleListener implements View.OnClickListener {
    final RechargeFragment fragment;

    RechargeTitleListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Goes through the fragment's own back handling, so this button and the page exit alike.
        fragment.onBackPressed();
    }
}
