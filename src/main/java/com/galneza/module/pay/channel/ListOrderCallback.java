/*
 * Sends the reply to an order request to a ListPayPresenter's view. On success with data, the view
 * gets the PayResponse together with the server's message. A failed reply, an empty reply or a
 * thrown error goes to onChannelsFailed. Replies that arrive while the view is null are dropped.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.PayResponse;
import com.galneza.utils.DebugLog;

class ListOrderCallback extends HttpCallback<PayResponse> {
    final ListPayPresenter owner;

    ListOrderCallback(ListPayPresenter owner, String key, String sessionToken) {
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
            if (result.isSuccess() && result.getData() != null) {
                owner.view.showPayResult(result.getData(), result.getMessage());
            } else {
                // Order failures share onChannelsFailed with failed channel queries, so the view
                // cannot tell them apart by which method was called.
                owner.view.onChannelsFailed(result.getMessage());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(e);
        if (owner.view != null) {
            owner.view.onChannelsFailed(e.getMessage());
        }
    }
}
