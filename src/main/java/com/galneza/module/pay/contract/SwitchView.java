package com.galneza.module.pay.contract;

import com.galneza.data.model.PayChannel;
import com.galneza.module.BaseView;

import java.util.List;

// Shared by PayConfigFragment and PayWebFragment; only PayConfigFragment shows the item grid
public interface SwitchView extends BaseView<SwitchPresenter> {
    void onPayResult(String message);

    /**
     * Empty by default, so a view without the grid can leave it out.
     */
    default void onItemsLoaded(String message, List<PayChannel> items) {
    }
}
