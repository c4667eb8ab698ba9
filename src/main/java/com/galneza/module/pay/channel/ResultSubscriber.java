/*
 * Forwards an order-result stream to the SwitchPayPresenter reached through a SwitchPayCallback.
 * Each item is cast to OrderResult and its message shown, and an error's message is shown the same
 * way.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.model.OrderResult;

import rx.Subscriber;

class ResultSubscriber extends Subscriber<Object> {
    final SwitchPayCallback owner;

    ResultSubscriber(SwitchPayCallback owner) {
        this.owner = owner;
    }

    public void handleResult(OrderResult result) {

        owner.owner.handleOrderResult(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        owner.owner.handleOrderError(e.getMessage());
    }

    @Override
    public void onNext(Object t) {
        handleResult((OrderResult) t);
    }
}
