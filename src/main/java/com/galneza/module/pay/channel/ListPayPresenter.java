/*
 * Starts three kinds of request for a PaymentView: the pay-channel list, an order for a chosen
 * channel, and pay types by channel id and version. Each builds a parameter map with PayParams and
 * opens a session through RequestManager with uid, app id and app key. It executes that session
 * with a callback holding this presenter, the app key and the global session token. All three
 * share one session field, so a new request replaces the reference and stop cancels only the
 * latest one.
 */
package com.galneza.module.pay.channel;

import android.content.Context;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.pay.contract.PaymentLauncher;
import com.galneza.module.pay.contract.PaymentView;
import com.galneza.url.RequestManager;
import com.galneza.url.http.ApiService;
import com.galneza.url.http.HttpSession;
import com.galneza.url.http.PayApi;
import com.galneza.url.http.ServiceManager;
import com.galneza.url.model.PayChannel;
import com.galneza.url.params.PayParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListPayPresenter implements PaymentLauncher {
    ApiService api = null;
    PaymentView view;
    private HttpSession session;

    public ListPayPresenter(PaymentView view) {
        this.view = view;
        this.view.setPresenter(this);
        api = ServiceManager.getInstance().getService(PayApi.class);
    }

    @Override
    public void start() {

    }

    @Override
    public void startPayment(Context context, PaymentInfo param) {

        HashMap<String, String> dic = PayParams.buildChannelListParams(context, param.getAppId(), param.getUid(), GameConfig.channelListSource);
        session = RequestManager.getInstance().requestPayChannels(param.getUid(), param.getAppId() + "", param.getAppKey(), dic);
        session.execute(new ListQueryCallback(this, param.getAppKey(), GameConfig.sessionToken));

    }

    @Override
    public void startOrderPayment(Context context, PayChannel channel, PaymentInfo param) {
        // The order uses the full amount; unlike ChannelRoutePresenter, no coupon is deducted
        // here.
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, param, param.getAmount(), channel.getId());
        session = RequestManager.getInstance().requestOrder(param.getUid(), param.getAppId() + "", param.getAppKey(), dic);
        session.execute(new ListOrderCallback(this, param.getAppKey(), GameConfig.sessionToken));
    }

    @Override
    public void startPaymentByKeys(Context context, String channelId, String version, PaymentInfo param) {

        HashMap<String, String> dic = PayParams.buildPayTypeParams(context, param.getAppId(), param.getAmount() + "", channelId, version, param.getUid());
        session = RequestManager.getInstance().requestPayTypes(param.getUid(), param.getAppId() + "", param.getAppKey(), dic);
        session.execute(new ListPayCallback(this, param.getAppKey(), GameConfig.sessionToken));

    }

    // Keeps only the channels whose status is "1"
    final List<PayChannel> filterEnabled(List<PayChannel> source) {
        // Returns null for null or empty input, and otherwise a possibly empty list of status "1"
        // channels in source order. For example, statuses ["0","1"] give one item.
        List<PayChannel> data = null;
        if (source != null && source.size() > 0) {
            data = new ArrayList<>(source.size());
            for (PayChannel t : source) {
                if ("1".equals(t.getStatus())) {
                    data.add(t);
                }
            }
        }
        return data;
    }

    @Override
    public void stop() {
        if (session != null) {
            session.cancel();
        }
    }
}
