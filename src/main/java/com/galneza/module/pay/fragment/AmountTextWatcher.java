/*
 * Sends every edit of the amount field to PtbPaymentFragment.setAmount after the change is
 * applied; the two earlier hooks do nothing.
 */
package com.galneza.module.pay.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/** The typed amount becomes the order amount. */
class AmountTextWatcher implements TextWatcher {
    final PtbPaymentFragment fragment;

    AmountTextWatcher(PtbPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The raw text is passed unchecked, so clearing the field sends an empty string and
        // letters pass through as typed.
        fragment.setAmount(s.toString());
    }
}
