/*
 * Maps a tapped row to the matching entry in PtbPaymentFragment.payItems and opens that item's
 * page.
 */
package com.galneza.module.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

/** Opens the page of the tapped pay item. */
class PayItemClickListener implements AdapterView.OnItemClickListener {
    final PtbPaymentFragment fragment;

    PayItemClickListener(PtbPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used as the index, so payItems must be in the same order as the
        // rows.
        fragment.openPayItem(fragment.payItems.get(position));
    }
}
