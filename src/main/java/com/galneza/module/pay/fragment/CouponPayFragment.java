package com.galneza.module.pay.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.module.BaseDialogFragment;

/** Order amount with a coupon: shows what is left to pay and the chosen coupon. */
public class CouponPayFragment extends BaseDialogFragment {
    OrderInfo orderInfo;
    TextView couponText;
    private TextView amountText;

    /**
     * onAttach runs before onCreateView, so orderInfo is ready when the view is built.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        orderInfo = new OrderInfo(payParams.getAmount());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        amountText = new TextView(getActivity());
        // A float prints with a decimal, so 100 shows as "100.0元".
        amountText.setText(orderInfo.amount + "元");
        layout.addView(amountText);
        couponText = new TextView(getActivity());
        couponText.setText("未选择代金券");
        layout.addView(couponText);
        return layout;
    }

    /** Shows the amount left after the coupon; payParams keeps the order amount. */
    static void applyCouponAmount(CouponPayFragment fragment, float orderAmount, float couponAmount) {
        // The amount is clamped at zero. An order of 30 with a coupon of 12.5 shows "17.5元"; with
        // a coupon of 50 it shows "0.0元".
        fragment.amountText.setText(Math.max(0f, orderAmount - couponAmount) + "元");
    }

    /** The order as it was before any coupon. */
    static class OrderInfo {
        final float amount;

        OrderInfo(float amount) {
            this.amount = amount;
        }
    }
}
