package com.galneza.module.pay.channel;

import com.galneza.data.model.PayFormResult;
import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.utils.DebugLog;

class PlainAmountPayCallback extends HttpCallback<PayFormResult> {
    final ChannelRoutePresenter owner;

    PlainAmountPayCallback(ChannelRoutePresenter owner, String key, String sessionToken) {
        super(key, sessionToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onResult(HttpResult<PayFormResult> result) {
        if (owner.view != null) {
            PayFormResult data = result.getData();
            if (result.isSuccess() && data != null) {
                owner.view.showPayForm(data);
            } else {
                owner.view.onPayResult(result.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
        if (owner.view != null) {
            owner.view.onPayResult(e.getMessage());
        }
    }
}
