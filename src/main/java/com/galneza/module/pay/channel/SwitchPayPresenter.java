/*
 * Loads pay types for a SwitchView and relays order results to it. loadPayTypes reuses the
 * pay-type parameter builder, adds the switchover flag, opens a session through RequestManager and
 * runs it with a SwitchPayCallback. ResultSubscriber calls handleOrderResult and handleOrderError,
 * and both skip the view call when the view is null.
 */
package com.galneza.module.pay.channel;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.SwitchPresenter;
import com.galneza.module.pay.contract.SwitchView;
import com.galneza.url.RequestManager;
import com.galneza.url.http.ApiService;
import com.galneza.url.http.HttpSession;
import com.galneza.url.http.PayApi;
import com.galneza.url.http.ServiceManager;
import com.galneza.url.model.OrderResult;
import com.galneza.url.params.PayParams;

import java.util.HashMap;

public class SwitchPayPresenter implements SwitchPresenter {

    ApiService api;

    SwitchView view;
    private HttpSession session;

    public SwitchPayPresenter(SwitchView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = ServiceManager.getInstance().getService(PayApi.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Only the latest session is cancelled, since each loadPayTypes call replaces it.
        if (session != null) {
            session.cancel();
        }
    }


    @Override
    public void loadPayTypes(Context context, String bsjchannel, String version, PaymentInfo payment) {
        HashMap<String, String> dic = PayParams.buildPayTypeParams(context, payment.getAppId(), payment.getAmount() + "", bsjchannel, version, payment.getUid());
        // Putting the flag in after the builder returns sends it alongside the standard pay-type
        // parameters in the same request.
        dic.put("switchover", "1");
        session = RequestManager.getInstance().requestPayTypes(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), dic);
        session.execute(new SwitchPayCallback(this, payment.getAppKey(), GameConfig.sessionToken));
    }

    void handleOrderResult(OrderResult result) {
        if (view != null) {
            view.onPayResult(result.getMessage());
        }
    }

    void handleOrderError(String message) {
        if (view != null) {
            view.onPayResult(message);
        }
    }

}
