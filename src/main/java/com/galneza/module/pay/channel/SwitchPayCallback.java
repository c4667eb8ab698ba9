/*
 * Handles the pay-type list returned for SwitchPayPresenter.loadPayTypes, doing nothing once the
 * presenter has no view. A successful response with a non-empty list goes to onItemsLoaded as a
 * raw List. Any other outcome is reported through onPayResult, including null data, an empty list,
 * a null result or a stream error.
 */
package com.galneza.module.pay.channel;

import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.model.SwitchPayType;
import com.galneza.utils.DebugLog;

import java.util.List;

public class SwitchPayCallback extends HttpCallback<List<SwitchPayType>> {
    final SwitchPayPresenter owner;

    SwitchPayCallback(SwitchPayPresenter owner, String key, String sessionToken) {
        super(key, sessionToken);
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        DebugLog.info("onCompleted");
    }

    @Override
    public void onResult(HttpResult<List<SwitchPayType>> result) {
        if (owner.view != null) {
            if (result != null && result.isSuccess()) {
                List<SwitchPayType> data = result.getData();
                if (data == null) {
                    owner.view.onPayResult(result.getMessage());
                } else if (data != null && data.size() > 0) {
                    owner.view.onItemsLoaded(result.getMessage(), (List) data);
                } else {
                    // An empty list reports an empty message, while null data passes on the server
                    // message.
                    owner.view.onPayResult("");
                }
            } else {
                if (result == null) {
                    owner.view.onPayResult("");
                } else {
                    owner.view.onPayResult(result.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        DebugLog.error(new Exception(e));
        if (owner.view != null) {
            owner.view.onPayResult(e.getMessage());
        }
    }
}
