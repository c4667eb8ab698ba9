/*
 * Handles the reply exactly as CouponPayCallback does, since it overrides nothing.
 */
package com.galneza.module.pay.channel;

class DiscountedPayCallback extends CouponPayCallback {

    DiscountedPayCallback(ChannelRoutePresenter owner, String key, String sessionToken) {
        super(owner, key, sessionToken);
    }
}
