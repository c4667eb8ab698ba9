/*
 * Handles the reply exactly as FixedAmountPayCallback does, since it overrides nothing.
 */
package com.galneza.module.pay.channel;

class PlainAmountPayCallback extends FixedAmountPayCallback {

    PlainAmountPayCallback(ChannelRoutePresenter owner, String key, String sessionToken) {
        super(owner, key, sessionToken);
    }
}
