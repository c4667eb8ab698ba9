/*
 * Turns the reply to a pay channel query into the list that a ListPayPresenter's view shows. On
 * success the data first passes through the presenter's filterEnabled. A failed reply, a null or
 * empty result, or a thrown error ends in onChannelsFailed, with the message from the reply or the
 * exception.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.PayChannel;
import com.galneza.utils.DebugLog;

import java.util.List;

class ListQueryCallback extends HttpCallback<List<PayChannel>> {
    final ListPayPresenter owner;

    ListQueryCallback(ListPayPresenter owner, String key, String sessionToken) {
        super(key, sessionToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onResult(HttpResult<List<PayChannel>> result) {
        if (owner.view != null) {
            // Only a successful reply is filtered; a failed one leaves list null. If filterEnabled
            // returns an empty list, the view gets onChannelsFailed even though the request
            // succeeded.
            List<PayChannel> list = result.isSuccess() ? owner.filterEnabled(result.getData()) : null;
            if (list != null && list.size() > 0) {
                owner.view.onChannelsLoaded(result.getMessage(), list);
            } else {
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
