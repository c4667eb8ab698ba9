/*
 * Handles the pay-type list response for BillingListPresenter.loadPayTypes. A successful response
 * is filtered to selectable channels and shown. A failed response, an empty filtered result or a
 * stream error reports a failure to the view.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.model.BillingChannel;
import com.galneza.url.reactive.response.RxResponse;
import com.galneza.utils.DebugLog;

import java.util.List;

import rx.Subscriber;

class BillingListSubscriber extends Subscriber<Object> {
    final BillingListPresenter owner;

    BillingListSubscriber(BillingListPresenter owner){
        this.owner = owner;
    }

    public void handleResult(RxResponse<List<BillingChannel>> result) {

        if (!result.isSuccess()) {
            // An unsuccessful response reports an empty message rather than the server's.
            owner.view.onRequestFailed("");
        } else {
            List<BillingChannel> list = result.getData();
            List<BillingChannel> data = owner.filterSelectable(list);
            // Both null (empty source) and an empty list (no status "1" entries) fall through to
            // the failure branch.
            if (data != null && data.size() > 0) {
                owner.view.onPayTypesLoaded(result.getMessage(), data);
            } else {
                owner.view.onRequestFailed("");
            }
        }

    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
        owner.view.onRequestFailed(e.getMessage());
    }

    @Override
    public void onNext(Object t) {
        handleResult((RxResponse) t);
    }
}
