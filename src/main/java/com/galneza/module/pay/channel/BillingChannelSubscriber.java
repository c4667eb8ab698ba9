/*
 * Receives the pay data string from BillingPresenter's request and passes it to the view's
 * launchSdkPay. A stream error is logged and its message goes to onPayError, and completion is
 * only logged.
 */
package com.galneza.module.pay.channel;

import com.galneza.utils.DebugLog;

import rx.Subscriber;

class BillingChannelSubscriber extends Subscriber<String> {
    final BillingPresenter owner;

    BillingChannelSubscriber(BillingPresenter owner) {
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
    public void onNext(String payData) {
        owner.view.launchSdkPay(payData);
    }
}
