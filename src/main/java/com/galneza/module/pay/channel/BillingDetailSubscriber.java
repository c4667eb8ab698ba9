/*
 * Receives the pay-detail response from BillingListPresenter.requestDetail and passes it to the
 * presenter's view. onNext casts each item to RxResponse, and handleResult reports success or
 * failure from it. Stream errors are logged and reported as failures.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.model.PayDetail;
import com.galneza.url.reactive.response.RxResponse;
import com.galneza.utils.DebugLog;

import rx.Subscriber;

class BillingDetailSubscriber extends Subscriber<Object> {
    final BillingListPresenter owner;

    BillingDetailSubscriber(BillingListPresenter owner) {
        this.owner = owner;
    }

    public void handleResult(RxResponse<PayDetail> result) {
        if (result.isSuccess()) {
            // On success the view receives the response message, not a data payload.
            owner.view.onDetailLoaded(result.getMessage());
        } else {
            owner.view.onRequestFailed(result.getMessage());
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
