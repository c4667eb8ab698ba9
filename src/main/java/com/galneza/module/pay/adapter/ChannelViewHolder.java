/*
 * Holds the icon, check mark and label views of one ChannelAdapter row, plus the adapter that made
 * it.
 */
package com.galneza.module.pay.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of one ChannelAdapter row. */
class ChannelViewHolder {
    final ChannelAdapter adapter;
    ImageView iconView;
    ImageView checkView;
    TextView typeText;

    ChannelViewHolder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
