/*
 * Handles a coupon picked in a dialog: applies its amount to the order, stores it in the pay
 * params, shows its name and closes the dialog.
 */
package com.galneza.module.pay.fragment;

import com.galneza.data.model.Coupon;

class CouponSelectListener implements CouponSelectCallback {
    final CouponPayFragment fragment;

    CouponSelectListener(CouponPayFragment fragment) {
        this.fragment = fragment;
    }

    public void onCouponSelected(android.app.DialogFragment f, Coupon coupon) {
        CouponPayFragment.applyCouponAmount(fragment, fragment.orderInfo.amount, coupon.getAmount());
        fragment.payParams.setCoupon(coupon);
        fragment.updatePayParams(fragment.payParams);
        fragment.couponText.setText("已选择：" + coupon.getName() + " 代金券");
        f.dismiss();
        // 代金券已抵扣全部金额
        if (fragment.payParams.getAmount() - coupon.getAmount() == 0.0F) {
            // Taken only when the params amount minus the coupon amount is exactly 0.0F, e.g. 30
            // minus 30; CouponFullPayFragment is then opened.
            CouponFullPayFragment frg = CouponFullPayFragment.newInstance();
            fragment.switchFragment(frg, true);
        }
    }
}
