/*
 * View contract of PlatformCoinChargePresenter: it shows messages and charge failures, and lists
 * the loaded card types.
 */
package com.galneza.module.pay.contract;

import com.galneza.data.model.PayTypeItem;
import com.galneza.module.BaseView;

import java.util.List;

public interface PlatformCoinChargeView extends BaseView<PlatformCoinChargePresenter> {
    void showMessage(String message);

    void onChargeFailed(String message);

    void onItemsLoaded(List<PayTypeItem> items);
}
