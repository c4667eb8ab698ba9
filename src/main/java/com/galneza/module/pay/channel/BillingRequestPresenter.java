/*
 * Shows a channel's sub-types and reports a completed payment back to the server for a
 * BillingRequestView. submitPayResult delegates to startRequest, which picks merchant and channel
 * code values from the pay type and builds and signs the result parameters. It then posts them
 * through PayResultApi on an IO thread, delivering to a BillingRequestSubscriber on the main
 * thread. stop clears the composite, which unsubscribes every tracked request.
 */
package com.galneza.module.pay.channel;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.BillingRequestActions;
import com.galneza.module.pay.contract.BillingRequestView;
import com.galneza.url.UrlConfig;
import com.galneza.url.http.PayResultApi;
import com.galneza.url.model.BillingChannel;
import com.galneza.url.reactive.RxClientFactory;
import com.galneza.url.reactive.sign.SignEncoder;
import com.galneza.url.request.RequestParams;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BillingRequestPresenter implements BillingRequestActions {
    PayResultApi api;
    Subscription subscription;
    CompositeSubscription subscriptions;
    BillingRequestView view;

    public BillingRequestPresenter(BillingRequestView view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
        api = RxClientFactory.getInstance().getClient(1).create(PayResultApi.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSubTypes(BillingChannel type) {
        // When sub-types are null or empty, nothing reaches the view, so it keeps whatever it
        // showed before.
        if (type.getSubTypes() != null && type.getSubTypes().size() > 0) {
            view.showItems(type.getSubTypes());
        }
    }

    @Override
    public void submitPayResult(final String paysdkpayid, final int paynum, final String paytime, final String paysdkserialnumber, final BillingChannel payType, final PaymentInfo param) {
        startRequest(paysdkpayid, paynum, paytime, paysdkserialnumber, payType, param);
    }


    @Override
    public void stop() {
        // clear unsubscribes each tracked subscription but, unlike unsubscribe, leaves the
        // composite usable for later requests.
        subscriptions.clear();
    }

    void startRequest(String paysdkpayid, int paynum, String paytime, String paysdkserialnumber, final BillingChannel payType, final PaymentInfo param) {
        final String bch_code;
        String merchant_id;
        if (payType.getPayType().equals("")) {
            merchant_id = "";
            bch_code = "";
        } else if (payType.getPayType().equals("")) {
            merchant_id = "";
            bch_code = "";
        } else if (payType.getPayType().equals("")) {

            merchant_id = "";
            bch_code = "";
        } else {
            // A pay type that matches none of the branches ends the method here: no request is
            // sent and the view gets no callback.
            return;
        }

        // paynum goes in as an int and the app id as text built with + "".
        Map<String, String> dic = RequestParams.buildPayResultParams(paysdkpayid,
                param.getAppId()+"",
                paynum,
                paytime,
                paysdkserialnumber,
                payType.getPayType(),
                "",
                bch_code,
                merchant_id,
                param);
        // The sign is computed only after the map is complete, so it covers every value placed in
        // it above.
        final String sign = SignEncoder.encode(dic, param.getAppKey(), GameConfig.sessionToken);

        // paysdkpayid is sent both inside the signed map and as a separate request argument.
        subscription = api.submitPayResult(
                UrlConfig.getInstance().getUrl(18),
                String.valueOf(param.getAppId()),
                "",
                sign,
                "",
                "",
                "",
                paysdkpayid,
                "")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingRequestSubscriber(this));
        subscriptions.add(subscription);

    }
}
