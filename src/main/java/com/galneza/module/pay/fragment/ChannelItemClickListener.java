/*
 * Records the tapped card type on the recharge page and redraws the list so the highlight moves.
 */
package com.galneza.module.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

/** Selects the tapped card type on the recharge page. */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final RechargeFragment fragment;

    ChannelItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fragment's copy is what ChargeClickListener uses to pick the charged item from
        // items, and the adapter's copy is what the redrawn list reads.
        fragment.selectedIndex = position;
        fragment.adapter.selectedIndex = position;
        fragment.adapter.notifyDataSetChanged();
    }
}
