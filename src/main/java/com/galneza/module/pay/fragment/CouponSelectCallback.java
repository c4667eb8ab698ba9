package com.galneza.module.pay.fragment;

import android.app.DialogFragment;

import com.galneza.data.model.Coupon;

/** A coupon was picked in the coupon chooser dialog f. */
interface CouponSelectCallback {
    void onCouponSelected(DialogFragment f, Coupon coupon);
}
