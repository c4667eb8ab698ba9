/*
 * Feeds the platform coin page its card types and submits card charges. loadPayTypes reads the
 * sub-types already attached to a PayItem, with no network call. charge posts a signed form
 * through a PayResultApi built on Rx client 1. Network work runs on the io scheduler, and every
 * view callback lands on the main thread.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.data.model.PayTypeItem;
import com.galneza.module.pay.contract.PlatformCoinChargePresenter;
import com.galneza.module.pay.contract.PlatformCoinChargeView;
import com.galneza.url.UrlConfig;
import com.galneza.url.http.PayResultApi;
import com.galneza.url.model.OrderResult;
import com.galneza.url.model.PayItem;
import com.galneza.url.reactive.RxClientFactory;
import com.galneza.url.reactive.response.RxResponse;
import com.galneza.url.reactive.sign.SignEncoder;
import com.galneza.utils.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// Platform coin charge: the card types come with the pay item, a charge is posted to YeePay (18)
public class PlatformCoinChargePresenterImpl implements PlatformCoinChargePresenter {
    PlatformCoinChargeView view;
    PayResultApi api;

    public PlatformCoinChargePresenterImpl(PlatformCoinChargeView view) {
        this.view = view;
        this.view.setPresenter(this);
        // The API is created once per presenter and reused by every charge call.
        api = RxClientFactory.getInstance().getClient(1).create(PayResultApi.class);
    }

    @Override
    public void loadPayTypes(PayTypeItem item) {
        // Anything other than a PayItem, or a PayItem whose sub-type list is null or empty, leaves
        // the view without any callback.
        if (item instanceof PayItem) {
            List<PayItem> subTypes = ((PayItem) item).getSubTypes();
            if (subTypes != null && subTypes.size() > 0) {
                // The copy widens List<PayItem> to List<PayTypeItem>, which a direct assignment
                // would not allow under Java generics.
                view.onItemsLoaded(new ArrayList<PayTypeItem>(subTypes));
            }
        }
    }

    @Override
    public void charge(PayTypeItem item, String cardNo, String cardPwd, String amount, PaymentInfo payment) {
        Map<String, String> dic = new HashMap<>();
        dic.put("appid", String.valueOf(payment.getAppId()));
        dic.put("uid", payment.getUid());
        dic.put("paytype", item.getTypeCode());
        dic.put("cardno", cardNo);
        dic.put("cardpwd", cardPwd);
        dic.put("amount", amount);
        // The signature is computed before sign is put into the map, so it covers just the six
        // fields above, together with the app key and session token.
        dic.put("sign", SignEncoder.encode(dic, payment.getAppKey(), GameConfig.sessionToken));
        // The whole map becomes the form body, and the target URL is slot 18 of UrlConfig.
        api.submitCharge(UrlConfig.getInstance().getUrl(18), dic)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RxResponse<OrderResult>>() {
                    @Override
                    public void onCompleted() {
                        DebugLog.info("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.error(e);
                        // Transport and parse errors reach the view as a charge failure carrying
                        // the exception message.
                        view.onChargeFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(RxResponse<OrderResult> result) {
                        // The server's own success flag decides the outcome: a success only shows
                        // its message, and a failure reports it through onChargeFailed.
                        if (result.isSuccess()) {
                            view.showMessage(result.getMessage());
                        } else {
                            view.onChargeFailed(result.getMessage());
                        }
                    }
                });
    }
}
