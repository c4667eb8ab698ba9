/*
 * Turns a chosen PayChannel into an order request. pay calls routePayment, which picks a method by
 * the channel's pay type, or failing that by its channel code. Each method builds order
 * parameters, opens a session through RequestManager and runs it with its own callback class.
 * Three routes charge the amount minus any coupon, and the others charge the full amount. All
 * routes store their session in one field, so stop cancels only the latest one.
 */
package com.galneza.module.pay.channel;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.PaymentCallback;
import com.galneza.module.pay.contract.RouteView;
import com.galneza.url.RequestManager;
import com.galneza.url.http.ApiService;
import com.galneza.url.http.HttpSession;
import com.galneza.url.http.PayApi;
import com.galneza.url.http.ServiceManager;
import com.galneza.url.model.PayChannel;
import com.galneza.url.params.PayParams;

import java.util.HashMap;

public class ChannelRoutePresenter implements PaymentCallback {

    ApiService api;
    RouteView view;
    private HttpSession session;

    public ChannelRoutePresenter(RouteView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = ServiceManager.getInstance().getService(PayApi.class);
    }

    @Override
    public void start() {

    }

    // Picks the order request by the channel's pay type, then by its channel code
    private void routePayment(PayChannel channel, PaymentInfo param) {
        // Pay type is checked before channel code, so a channel whose pay type is listed takes
        // that route even if its code is one of the otherpay values.
        if (channel != null && param != null) {
            if ("36".equals(channel.getPayType())) {
                payWithCoupon(channel, param);
            } else if ("21".equals(channel.getPayType())) {
                payWithDiscount(channel, param);
            } else if ("30".equals(channel.getPayType())) {
                // Pay types "30" and "3" share payDiscounted, differing only in the type string
                // passed, "1" or "2".
                payDiscounted(channel, "1", param);
            } else if ("3".equals(channel.getPayType())) {
                payDiscounted(channel, "2", param);
            } else if ("20".equals(channel.getPayType())) {
                payFixedAmount(param, channel);
            } else if ("otherpay".equals(channel.getChannelCode())
                    || "otherpay1".equals(channel.getChannelCode())
                    || "otherpay2".equals(channel.getChannelCode())
                    || "otherpay3".equals(channel.getChannelCode())) {
                payPlainAmount(param, channel);
            } else {
                if (view != null) {
                    // An unmatched channel still ends with onPayResult, here with an empty
                    // message.
                    view.onPayResult("");
                }
            }
        } else {
            if (view != null) {
                // A null channel or null payment data gets a fixed message, and no request is
                // sent.
                view.onPayResult("未能获取到参数");
            }
        }
    }

    private void payWithDiscount(PayChannel channel, PaymentInfo paymentData) {
        // Coupon deduction: an amount of 10.0 with a 2.5 coupon sends 7.5, and with no coupon the
        // full 10.0 is sent. A 12.0 coupon on 10.0 gives -2.0, which is passed on as is.
        float money = (paymentData.getCoupon() != null) ? paymentData.getAmount() - paymentData.getCoupon().getAmount() : paymentData.getAmount();
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, paymentData, money, channel.getId());
        session = RequestManager.getInstance().requestOrder(paymentData.getUid(), paymentData.getAppId() + "", paymentData.getAppKey(), dic);
        session.execute(new DiscountPayCallback(this, paymentData.getAppKey(), GameConfig.sessionToken));
    }

    private void payFixedAmount(PaymentInfo paymentData, PayChannel channel) {
        // This route ignores any coupon and always sends the full amount.
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, paymentData, paymentData.getAmount(), channel.getId());
        session = RequestManager.getInstance().requestOrder(paymentData.getUid(), paymentData.getAppId() + "", paymentData.getAppKey(), dic);
        session.execute(new FixedAmountPayCallback(this, paymentData.getAppKey(), GameConfig.sessionToken));
    }

    private void payDiscounted(PayChannel channel, String type, PaymentInfo paymentData) {
        // Applies the same coupon deduction as payWithDiscount, then completes with a
        // DiscountedPayCallback.
        float money = (paymentData.getCoupon() != null) ? paymentData.getAmount() - paymentData.getCoupon().getAmount() : paymentData.getAmount();
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, paymentData, money, channel.getId());
        session = RequestManager.getInstance().requestOrder(paymentData.getUid(), paymentData.getAppId() + "", paymentData.getAppKey(), dic);
        session.execute(new DiscountedPayCallback(this, paymentData.getAppKey(), GameConfig.sessionToken));
    }

    private void payWithCoupon(PayChannel channel, PaymentInfo param) {
        // Applies the same coupon deduction as payWithDiscount, then completes with a
        // CouponPayCallback.
        float money = (param.getCoupon() != null) ? param.getAmount() - param.getCoupon().getAmount() : param.getAmount();
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, param, money, channel.getId());
        session = RequestManager.getInstance().requestOrder(param.getUid(), param.getAppId() + "", param.getAppKey(), dic);
        session.execute(new CouponPayCallback(this, param.getAppKey(), GameConfig.sessionToken));
    }

    private void payPlainAmount(PaymentInfo paymentData, PayChannel channel) {
        // Sends the full amount, like payFixedAmount, but completes with a PlainAmountPayCallback.
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, paymentData, paymentData.getAmount(), channel.getId());
        session = RequestManager.getInstance().requestOrder(paymentData.getUid(), paymentData.getAppId() + "", paymentData.getAppKey(), dic);
        session.execute(new PlainAmountPayCallback(this, paymentData.getAppKey(), GameConfig.sessionToken));
    }

    @Override
    public void pay(PayChannel channel, PaymentInfo param) {
        routePayment(channel, param);
    }

    @Override
    public void stop() {
        // Only the session of the most recent route is cancelled, because earlier ones were
        // overwritten in the field.
        if (session != null) {
            session.cancel();
        }
    }
}
