/*
 * Requests pay types and billing channels for a BillingListView, signing each parameter map with
 * the app key and the global session token and sending the sign through BillingApi. Both requests
 * run on an IO thread, pass through ResponseTransformer.create() and deliver on the Android main
 * thread. Delivery goes to a subscriber that holds this presenter. Unlike BillingListPresenter,
 * loadPayTypes here takes app id, key, amount and uid as separate arguments instead of a
 * PaymentInfo.
 */
package com.galneza.module.pay.channel;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.BillingActions;
import com.galneza.module.pay.contract.BillingListView;
import com.galneza.url.UrlConfig;
import com.galneza.url.http.BillingApi;
import com.galneza.url.model.BillingChannel;
import com.galneza.url.reactive.ResponseTransformer;
import com.galneza.url.reactive.RxClientFactory;
import com.galneza.url.reactive.sign.SignEncoder;
import com.galneza.url.request.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BillingPresenter implements BillingActions {
    BillingApi api;
    /**
     * Overwritten by each request, so it refers to the latest one only.
     */
    Subscription subscription;
    /**
     * Gathers every subscription that loadPayTypes and loadChannels start.
     */
    CompositeSubscription subscriptions;
    BillingListView view;

    public BillingPresenter(BillingListView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = RxClientFactory.getInstance().getClient(1).create(BillingApi.class);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPayTypes(Context context, int appId, String appKey, String amount, String channelId, String version, String uid) {

        // amount arrives already as text and goes in unchanged, while the other presenters turn a
        // numeric amount into text with + "".
        Map<String, String> dic = RequestParams.buildPayTypeParams(context, appId, amount, channelId, version, uid);
        String sign = SignEncoder.encode(dic, appKey, GameConfig.sessionToken);
        subscription = api.getPayTypes(UrlConfig.getInstance().getUrl(10), String.valueOf(appId), "1", sign, "0", "0", GameConfig.SDK_VERSION, uid, "")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingPayTypeSubscriber(this));

        subscriptions.add(subscription);

    }

    // Keeps only the channels whose status is "1"
    final List<BillingChannel> filterSelectable(List<BillingChannel> source) {
        // Uses the same rule as BillingListPresenter.filterSelectable: null for null or empty
        // input, otherwise a possibly empty list of status "1" channels in source order.
        List<BillingChannel> data = null;
        if (source != null && source.size() > 0) {
            data = new ArrayList<>(source.size());
            for (BillingChannel t : source) {
                if ("1".equals(t.getStatus())) {
                    data.add(t);
                }
            }
        }
        return data;
    }

    @Override
    public void stop() {

    }

    @Override
    public void loadChannels(Context context, PaymentInfo paymentData) {
        // uid fills both the fourth and the thirteenth argument of the order parameters.
        Map<String, String> dic = RequestParams.buildOrderParams(paymentData.getAppId(),
                GameConfig.billingSource,
                paymentData.getBillNo(),
                paymentData.getUid(),
                paymentData.getAmount() + "",
                paymentData.getServerId(),
                paymentData.getSubject(),
                paymentData.getOrderType(),
                paymentData.getExtraInfo(),
                paymentData.getIsTest(),
                paymentData.getRolename(),
                paymentData.getLevel(),
                paymentData.getUid(),
                paymentData.getRoleid(),
                paymentData.getProductname());
        String sign = SignEncoder.encode(dic, paymentData.getAppKey(), GameConfig.sessionToken);
        // The signed map is not sent itself; only its sign travels, with app id, uid, SDK version
        // and fixed flag strings.
        subscription = api.getBillingChannels(UrlConfig.getInstance().getUrl(21), String.valueOf(paymentData.getAppId()), "1", sign, "1", "0", GameConfig.SDK_VERSION, paymentData.getUid(), "")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformer.create())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingChannelSubscriber(this));
        subscriptions.add(subscription);
    }
}
