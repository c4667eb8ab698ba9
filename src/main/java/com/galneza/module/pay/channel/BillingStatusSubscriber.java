/*
 * Delivers the pay-status response from BillingListPresenter.queryStatus to the view, dumping each
 * response to the debug log first.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.model.PayStatus;
import com.galneza.url.reactive.response.RxResponse;
import com.galneza.utils.DebugLog;

import rx.Subscriber;

class BillingStatusSubscriber extends Subscriber<Object> {
    final BillingListPresenter owner;

    BillingStatusSubscriber(BillingListPresenter owner) {
        this.owner = owner;
    }

    public void handleResult(RxResponse<PayStatus> result) {

        DebugLog.dump(result);
        if (result.isSuccess()) {
            owner.view.onStatusLoaded(result.getData(), result.getMessage());
        } else {
            // The second argument tells the view where the failure came from: 0 for an
            // unsuccessful response and 1 for a stream error in onError.
            owner.view.onStatusFailed(result.getMessage(), 0);
        }

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.view.onStatusFailed(e.getMessage(), 1);
    }

    @Override
    public void onNext(Object t) {
        handleResult((RxResponse) t);
    }
}
