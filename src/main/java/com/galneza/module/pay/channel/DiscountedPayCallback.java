package com.galneza.module.pay.channel;

import com.galneza.data.model.PayPageResult;
import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.utils.DebugLog;

class DiscountedPayCallback extends HttpCallback<PayPageResult> {
    final ChannelRoutePresenter owner;

    DiscountedPayCallback(ChannelRoutePresenter owner, String key, String sessionToken) {
        super(key, sessionToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onResult(HttpResult<PayPageResult> result) {
        if (owner.view != null) {
            PayPageResult data = result.getData();
            if (result.isSuccess() && data != null) {
                owner.view.showPayPage(data);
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
