/*
 * Turns a chosen pay type into an order request and reports the answer to PayWebFragment.
 * requestPayUrl builds the order fields, RequestManager adds appid and uid and picks the URL, and
 * the HttpSession signs and posts them. The answer arrives on the main thread. A success with data
 * opens the pay page, and anything else is passed on as a message. stop cancels the latest
 * session, and after that its callbacks no longer reach the view.
 */
package com.galneza.module.pay.presenter;

import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.data.model.PayPageResult;
import com.galneza.data.model.PayTypeItem;
import com.galneza.module.pay.contract.SwitchPresenter;
import com.galneza.module.pay.fragment.PayWebFragment;
import com.galneza.url.RequestManager;
import com.galneza.url.http.HttpCallback;
import com.galneza.url.http.HttpSession;
import com.galneza.url.http.result.HttpResult;
import com.galneza.url.params.PayParams;
import com.galneza.utils.DebugLog;

import java.util.HashMap;

// Orders the chosen pay type and hands the pay page URL to PayWebFragment
public class PayWebPresenter implements SwitchPresenter {
    PayWebFragment view;
    /**
     * Holds only the latest order session, so stop cancels just that one.
     */
    private HttpSession session;

    public PayWebPresenter(PayWebFragment view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestPayUrl(PayTypeItem item, PaymentInfo payment) {
        HashMap<String, String> dic = PayParams.buildOrderParams(GameConfig.orderSource, payment, payment.getAmount(), item.getTypeCode());
        session = RequestManager.getInstance().requestOrder(payment.getUid(), payment.getAppId() + "", payment.getAppKey(), dic);
        session.execute(new HttpCallback<PayPageResult>(payment.getAppKey(), GameConfig.sessionToken) {
            @Override
            public void onResult(HttpResult<PayPageResult> result) {
                // A success code with null data still counts as failure and goes to onPayResult
                // with the server message, which may itself be null.
                if (result.isSuccess() && result.getData() != null) {
                    view.showPayPage(result.getData());
                } else {
                    view.onPayResult(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                DebugLog.error(e);
                // Network and parse failures reach the view as a pay result carrying the exception
                // message.
                view.onPayResult(e.getMessage());
            }

            @Override
            public void onCompleted() {
                DebugLog.info("onCompleted");
            }
        });
    }

    @Override
    public void stop() {
        if (session != null) {
            session.cancel();
        }
    }
}
