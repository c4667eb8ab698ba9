/*
 * Handles the channel pay reply for ChannelPayPresenter. A success with data gives the view the
 * pay type and URL, and anything else shows a result message. Every view update is skipped while
 * the presenter's view is null.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.PayResponse;
import com.galneza.utils.DebugLog;

class ChannelPayCallback extends HttpCallback<PayResponse> {
    final ChannelPayPresenter owner;

    ChannelPayCallback(ChannelPayPresenter owner, String key, String sessionToken) {
        super(key, sessionToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onResult(HttpResult<PayResponse> result) {
        if (owner.view != null) {
            PayResponse data = result.getData();
            // A success with no data counts as failure and shows the server message.
            if (result.isSuccess() && data != null) {
                owner.view.onPaymentUrl(data.getType(), data.getUrl());
            } else {
                owner.view.onPaymentResult(result.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
        if (owner.view != null) {
            owner.view.onPaymentResult(e.getMessage());
        }
    }
}
