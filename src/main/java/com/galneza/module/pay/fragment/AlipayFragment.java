/*
 * Shows a centered paying message for one PayItem. Once the activity is created, it toasts that
 * the payment is unfinished and goes back. newInstance stores the item in the fragment arguments
 * under KEY_PAY_ITEM, onCreate reads it back, and the item's name becomes the page title.
 */
package com.galneza.module.pay.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneza.module.BaseFragment;
import com.galneza.url.model.PayItem;

/** Pays through the Alipay billing service, which is not in the code: the stand-in answers unpaid. */
public class AlipayFragment extends BaseFragment {
    private static final String KEY_PAY_ITEM = "alipay_item";
    private PayItem payItem;

    /**
     * Use this factory, not the constructor: onCreate expects the item in the arguments, and the
     * arguments survive the system recreating the fragment.
     */
    public static AlipayFragment newInstance(PayItem payItem) {
        AlipayFragment fragment = new AlipayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PAY_ITEM, payItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null on an instance built without newInstance, so this line would
        // throw there.
        payItem = getArguments().getParcelable(KEY_PAY_ITEM);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText("正在支付...");
        return text;
    }

    @Override
    public String getTitle() {
        // Depends on onCreate having set payItem; a null item throws here.
        return payItem.getName();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every activity creation, so a recreated page also toasts and leaves at once.
        showToast("支付未完成");
        goBack();
    }
}
