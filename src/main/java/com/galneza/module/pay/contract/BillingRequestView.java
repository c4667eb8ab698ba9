/*
 * View contract driven by BillingRequestPresenter: it lists pay items, shows messages and errors,
 * and reports its pay type.
 */
package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;
import com.galneza.url.model.PayItem;

import java.util.List;

public interface BillingRequestView extends BaseView<BillingRequestPresenter> {
    void showItems(List<PayItem> items);

    void showMessage(String message);

    void onError(String message);

    String getPayType();
}
