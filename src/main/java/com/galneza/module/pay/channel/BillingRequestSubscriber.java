/*
 * Delivers BillingRequestPresenter's order response to its view. A successful response shows its
 * message, and an unsuccessful one or a stream error goes to onError.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.model.OrderResult;
import com.galneza.url.reactive.response.RxResponse;
import com.galneza.utils.DebugLog;

import rx.Subscriber;

class BillingRequestSubscriber extends Subscriber<Object> {
    final BillingRequestPresenter owner;

    BillingRequestSubscriber(BillingRequestPresenter owner) {
        this.owner = owner;
    }

    public void handleResult(RxResponse<OrderResult> result) {
        if (result.isSuccess()) {
            owner.view.showMessage(result.getMessage());
        } else {
            owner.view.onError(result.getMessage());
        }
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
        owner.view.onError(e.getMessage());
    }

    @Override
    public void onNext(Object t) {
        // Each item is cast to RxResponse without a check, so the stream must emit only RxResponse
        // objects.
        handleResult((RxResponse) t);
    }
}
