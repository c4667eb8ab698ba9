/*
 * Records the tapped card type on the platform coin charge page, then redraws the list so the
 * highlight follows the tap.
 */
package com.galneza.module.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

/** Selects the tapped card type on the platform coin charge page. */
class CoinTypeItemClickListener implements AdapterView.OnItemClickListener {
    final PlatformCoinChargeFragment fragment;

    CoinTypeItemClickListener(PlatformCoinChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ChargeClickListener reads the fragment's copy to choose which item to charge.
        fragment.selectedIndex = position;
        fragment.adapter.selectedIndex = position;
        fragment.adapter.notifyDataSetChanged();
    }
}
