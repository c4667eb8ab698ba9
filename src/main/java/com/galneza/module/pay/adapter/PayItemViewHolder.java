/*
 * Holds the icon and label views of one PayItemAdapter row, plus its adapter.
 */
package com.galneza.module.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of one PayItemAdapter row. */
class PayItemViewHolder {
    final PayItemAdapter adapter;
    ImageView iconView;
    TextView typeText;

    PayItemViewHolder(PayItemAdapter adapter) {
        this.adapter = adapter;
    }
}
