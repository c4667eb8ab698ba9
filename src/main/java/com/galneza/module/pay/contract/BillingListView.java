/*
 * View contract driven by BillingListPresenter: it starts an SDK payment from pay data, lists pay
 * items, shows errors and reports its pay type.
 */
package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;
import com.galneza.url.model.PayItem;

import java.util.List;

public interface BillingListView extends BaseView<BillingListPresenter> {
    void launchSdkPay(String payData);

    void showPayItems(List<PayItem> items);

    void onPayError(String message);

    String getPayType();
}
