package com.galneza.module.pay.fragment;

import java.util.ArrayList;

/** The preset amounts offered as buttons on the platform coin page. */
class PresetAmountList extends ArrayList<String> {
    final PtbPaymentFragment fragment;

    PresetAmountList(PtbPaymentFragment fragment) {
        this.fragment = fragment;
        // The amounts are plain numbers without a unit, in the order they are offered.
        add("10");
        add("50");
        add("100");
        add("500");
    }
}
