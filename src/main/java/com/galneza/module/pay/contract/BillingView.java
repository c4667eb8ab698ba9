/*
 * Receives the outcome of BillingListActions requests: loaded pay types, a loaded detail message,
 * or a loaded status. Failures go through onRequestFailed, or through onStatusFailed, which also
 * carries an int code.
 */
package com.galneza.module.pay.contract;

import com.galneza.module.BaseView;
import com.galneza.url.model.BillingChannel;
import com.galneza.url.model.PayStatus;

import java.util.List;

public interface BillingView extends BaseView<BillingListActions> {
    void onPayTypesLoaded(String message, List<BillingChannel> types);

    void onRequestFailed(String message);

    void onDetailLoaded(String message);

    void onStatusLoaded(PayStatus status, String message);

    void onStatusFailed(String message, int code);
}
