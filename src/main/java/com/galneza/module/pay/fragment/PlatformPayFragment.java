/*
 * Page for one PayItem paid in platform coins. newInstance stores the item in the arguments under
 * KEY_PAY_ITEM and onCreate reads it back. The view is a centered text of the item's name, under a
 * fixed platform coin title.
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

/** Page of a pay item paid in platform coins. */
public class PlatformPayFragment extends BaseFragment {
    private static final String KEY_PAY_ITEM = "platform_item";
    private PayItem payItem;

    /**
     * Use this factory: onCreate reads the item from the arguments, and without them
     * getArguments() is null.
     */
    public static PlatformPayFragment newInstance(PayItem payItem) {
        PlatformPayFragment fragment = new PlatformPayFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PAY_ITEM, payItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // payItem must be set before createContentView runs, because it reads the item's name and
        // a null item throws.
        payItem = getArguments().getParcelable(KEY_PAY_ITEM);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(payItem.getName());
        return text;
    }

    @Override
    public String getTitle() {
        return "平台币支付";
    }
}
