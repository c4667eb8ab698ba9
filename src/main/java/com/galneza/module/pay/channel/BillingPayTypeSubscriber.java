/*
 * Receives the pay item list and keeps only the entries that BillingPresenter.filterSelectable
 * returns, then shows them. A null or empty result, or a stream error, goes to onPayError instead.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.model.PayItem;
import com.galneza.utils.DebugLog;

import java.util.List;

import rx.Subscriber;

class BillingPayTypeSubscriber extends Subscriber<List<PayItem>> {
    final BillingPresenter owner;

    BillingPayTypeSubscriber(BillingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
        owner.view.onPayError(e.getMessage());
    }

    @Override
    public void onNext(List<PayItem> t) {
        List data = owner.filterSelectable((List) t);
        if (data != null && data.size() > 0) {
            owner.view.showPayItems(data);
        } else {
            // An empty message is passed when nothing is left to show.
            owner.view.onPayError("");
        }
    }
}
