/*
 * View side of ChannelRoutePresenter. On success, CouponPayCallback calls showPayPage and
 * FixedAmountPayCallback calls showPayForm; otherwise both call onPayResult.
 */
package com.galneza.module.pay.contract;

import com.galneza.data.model.PayFormResult;
import com.galneza.data.model.PayPageResult;
import com.galneza.module.BaseView;
import com.galneza.module.pay.channel.ChannelRoutePresenter;

public interface RouteView extends BaseView<ChannelRoutePresenter> {
    void showPayPage(PayPageResult page);

    void showPayForm(PayFormResult form);

    void onPayResult(String message);
}
