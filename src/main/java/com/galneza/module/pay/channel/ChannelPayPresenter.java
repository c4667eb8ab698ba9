/*
 * Starts a channel payment by building parameters from the app id, bill number and uid, then
 * asking RequestManager for an HTTP session. It executes that session with a ChannelPayCallback
 * holding this presenter, the app key and the session token. Only the latest session is kept, and
 * stop cancels it if one was started.
 */
package com.galneza.module.pay.channel;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.PayPresenter;
import com.galneza.module.pay.contract.PayView;
import com.galneza.url.RequestManager;
import com.galneza.url.api.ChannelApi;
import com.galneza.url.reactive.RxClientFactory;
import com.galneza.url.http.HttpSession;
import com.galneza.url.params.PayParams;

import java.util.HashMap;

public class ChannelPayPresenter implements PayPresenter {

    ChannelApi api;
    HttpSession session;
    PayView view;

    public ChannelPayPresenter(PayView view) {
        view.setPresenter(this);
        this.view = view;
        api = RxClientFactory.getInstance().getClient(1).create(ChannelApi.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void pay(PaymentInfo param) {
        HashMap<String, String> dic = PayParams.buildChannelPayParams(param.getAppId(), param.getBillNo(), param.getUid());
        session = RequestManager.getInstance().requestChannelPay(param.getUid(), param.getAppId() + "", param.getAppKey(), dic);
        session.execute(new ChannelPayCallback(this, param.getAppKey(), GameConfig.sessionToken));
    }

    @Override
    public void stop() {
        // The null check covers stop being called before any pay.
        if (session != null) {
            session.cancel();
        }
    }
}
