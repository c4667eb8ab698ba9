/*
 * Fixed page with a centered message that the coupon covered the whole amount, titled coupon
 * payment. It holds no state and takes no arguments.
 */
package com.galneza.module.pay.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneza.module.BaseFragment;

/** Shown when the chosen coupon pays the whole order. */
public class CouponFullPayFragment extends BaseFragment {

    /**
     * Unlike the item pages, it needs no arguments, so no Bundle is set.
     */
    public static CouponFullPayFragment newInstance() {
        return new CouponFullPayFragment();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText("代金券已抵扣全部金额");
        return text;
    }

    @Override
    public String getTitle() {
        return "代金券支付";
    }
}
