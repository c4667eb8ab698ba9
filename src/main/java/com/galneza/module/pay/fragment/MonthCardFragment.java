/*
 * Shows month cards in a ListView, with a loading dialog while they load. showLoading opens the
 * dialog. showCardList closes it and binds a new PayItemAdapter over the list in cardData.
 * cardData must therefore be set before showCardList runs.
 */
package com.galneza.module.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galneza.common.PaymentInfo;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.adapter.PayItemAdapter;
import com.galneza.url.model.PayItem;
import com.galneza.utils.ResourceHelper;
import com.galneza.wight.DialogClickListener;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

/** List of month cards, loaded through its presenter. */
public class MonthCardFragment extends BaseFragment {
    /**
     * showCardList reads this without a null check.
     */
    CardData cardData;
    CardPresenter presenter;
    private ListView cardList;
    private LoadingDialog loadingDialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cardList = new ListView(getActivity());
        return cardList;
    }

    @Override
    public String getTitle() {
        return "月卡";
    }

    /**
     * The dialog is built once and reused, so later calls keep the first message. It is built
     * non-cancelable and closes through its button.
     */
    void showLoading(String message) {
        if (loadingDialog == null) {
            // The theme's id is looked up by resource name at run time through ResourceHelper.
            loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
                    .setMessage(message)
                    .setTheme(ResourceHelper.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setOnButtonClickListener(new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadingDialog.dismiss();
                        }
                    }).build();
        }
        loadingDialog.show();
    }

    void showCardList() {
        // Also covers a showCardList call made before showLoading, when no dialog exists yet.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        cardList.setAdapter(new PayItemAdapter(getActivity(), cardData.getList()));
    }

    /** Loads the cards of an order. */
    interface CardPresenter {
        void loadData(Context context, PaymentInfo paymentInfo);
    }

    /** The cards on offer. */
    static class CardData {
        /**
         * Starts empty, never null, so a list bound before loading just shows no rows.
         */
        private List<PayItem> list = new ArrayList<PayItem>();

        List<PayItem> getList() {
            return list;
        }
    }
}
