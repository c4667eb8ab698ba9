/*
 * Builds signed requests for pay status, pay types and pay detail, runs them on an IO thread and
 * delivers results on the Android main thread to one of three subscriber classes that call back
 * into the view. Each request builds a parameter map through RequestParams and signs it with the
 * app key and the global session token. It then passes the sign, with fixed flag strings, to
 * BillingApi. Subscribers reach back through the package-visible view field and through
 * filterSelectable.
 */
package com.galneza.module.pay.channel;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.BillingListActions;
import com.galneza.module.pay.contract.BillingView;
import com.galneza.url.UrlConfig;
import com.galneza.url.http.BillingApi;
import com.galneza.url.model.BillingChannel;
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

public class BillingListPresenter implements BillingListActions {
    BillingApi api;
    /**
     * Holds only the most recently started request, because each call overwrites it.
     */
    Subscription subscription;
    /**
     * Collects the pay-type and detail subscriptions started by this presenter.
     */
    CompositeSubscription subscriptions;
    BillingView view;

    public BillingListPresenter(BillingView view) {
        this.view = view;
        // The view receives this presenter before the API client and the composite exist.
        this.view.setPresenter(this);
        api = RxClientFactory.getInstance().getClient(1).create(BillingApi.class);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void start(){}

    @Override
    public void queryStatus(Context context, final PaymentInfo paymentData) {
        Map<String, String> dic = RequestParams.buildStatusParams(context, paymentData.getAppId(), paymentData.getUid(), GameConfig.billingSource);
        String sign = SignEncoder.encode(dic, paymentData.getAppKey(), GameConfig.sessionToken);
        // debounce keeps only an item not followed by another within 1000 ms, so a burst of
        // emissions delivers just its last one.
        subscription = api.getPayStatus(UrlConfig.getInstance().getUrl(26), String.valueOf(paymentData.getAppId()), "1", sign, "1", "0", GameConfig.SDK_VERSION, paymentData.getUid(), "")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingStatusSubscriber(this));
    }

    @Override
    public void loadPayTypes(final Context context, final String channelId, final String version, final PaymentInfo paymentData) {
        Map<String, String> dic = RequestParams.buildPayTypeParams(context, paymentData.getAppId(), paymentData.getAmount() + "", channelId, version, paymentData.getUid());
        String sign = SignEncoder.encode(dic, paymentData.getAppKey(), GameConfig.sessionToken);
        // Here debounce comes before subscribeOn, unlike in queryStatus. subscribeOn still moves
        // the whole upstream call onto the IO scheduler, whichever place it has in the chain.
        subscription = api.getPayTypes(UrlConfig.getInstance().getUrl(10), String.valueOf(paymentData.getAppId()), "1", sign, "0", "0", GameConfig.SDK_VERSION, paymentData.getUid(), "")
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingListSubscriber(this));
        subscriptions.add(subscription);
    }

    // Keeps only the channels whose status is "1"
    final List<BillingChannel> filterSelectable(List<BillingChannel> source) {
        // Returns null rather than an empty list for a null or empty source. A non-empty source
        // with no matches yields an empty list, so callers must check both.
        List<BillingChannel> data = null;
        if (source != null && source.size() > 0) {
            data = new ArrayList<>(source.size());
            for (BillingChannel t : source) {
                // Comparing from the literal side makes a null status count as unmatched instead
                // of throwing. For example, statuses ["1","0","1"] give a two-item list in the
                // same order.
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
    public void requestDetail(Context context, BillingChannel till, PaymentInfo paymentData) {
        // Only paymentData values feed these parameters, and uid fills both the fourth and the
        // thirteenth argument.
        Map<String,String> params = RequestParams.buildDetailParams(paymentData.getAppId(),
                GameConfig.billingSource,
                paymentData.getBillNo(),
                paymentData.getUid(),
                paymentData.getSubject(),
                paymentData.getExtraInfo(),
                paymentData.getAmount()+"",
                paymentData.getServerId(),
                "",
                paymentData.getIsTest(),
                paymentData.getRolename(),
                paymentData.getLevel(),
                paymentData.getUid(),
                paymentData.getRoleid(),
                paymentData.getProductname());
        String sign = SignEncoder.encode(params,paymentData.getAppKey(), GameConfig.sessionToken);
        // The map itself is not sent; only its sign travels, together with app id, uid, SDK
        // version and fixed flag strings.
        subscription = api.getPayDetail(UrlConfig.getInstance().getUrl(19), String.valueOf(paymentData.getAppId()), "1", sign, "1", "0", GameConfig.SDK_VERSION, paymentData.getUid(), "")
                .subscribeOn(Schedulers.io())
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BillingDetailSubscriber(this));
        subscriptions.add(subscription);
    }
}
