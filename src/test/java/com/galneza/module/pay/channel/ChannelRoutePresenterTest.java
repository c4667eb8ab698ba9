/*
 * Calls ChannelRoutePresenter.pay with a PayOrder and with a PaymentInfo parsed from lenient JSON.
 * The RouteView callback that fires is recorded in seen as "page", "form" or "result", followed by
 * an amount or a message. For pages and forms, the amount is read back from the order the test
 * server stored under the billno in the returned URL, so the test checks what was actually
 * ordered. Each route call waits for exactly one new entry and returns it.
 */
package com.galneza.module.pay.channel;

import com.galneza.SdkTestCase;
import com.galneza.common.PaymentInfo;
import com.galneza.data.model.PayFormResult;
import com.galneza.data.model.PayOrder;
import com.galneza.data.model.PayPageResult;
import com.galneza.module.pay.contract.RouteView;
import com.galneza.url.UrlConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** ChannelRoutePresenter.routePayment: the order request by pay type, then by switch-pay channel code, else onPayResult. */
public class ChannelRoutePresenterTest extends SdkTestCase {
    /**
     * The amount is 6 with a coupon of 1.5. A page route therefore orders 6 − 1.5 = 4.5, while a
     * form route orders the full 6.0.
     */
    private static final String PAID = "{appId:48,appKey:'k',uid:'10001',amount:6,coupon:{amount:1.5}}";
    private final List<String> seen = new ArrayList<>();
    private final ChannelRoutePresenter presenter = new ChannelRoutePresenter(new RouteView() {
        public void setPresenter(ChannelRoutePresenter p) {
        }

        public void showPayPage(PayPageResult page) {
            seen.add("page " + amount(page.getUrl()));
        }

        public void showPayForm(PayFormResult form) {
            seen.add("form " + amount(form.getUrl()));
        }

        public void onPayResult(String message) {
            seen.add("result " + message);
        }
    });

    /**
     * 7 is the length of "billno=", so the rest of the URL is the bill number used to look up the
     * stored order.
     */
    private static String amount(String url) {
        return server.getOrder(url.substring(url.indexOf("billno=") + 7)).get("amount");
    }

    private String route(String payType, String code, String payment) throws Exception {
        // Hosts are reloaded on every call so that the presenter's request goes to the current
        // test server.
        UrlConfig.getInstance().loadHosts(RuntimeEnvironment.getApplication());
        PayOrder order = new PayOrder();
        order.setPayWay(payType);
        order.setChannelCode(code);
        // n is the entry count before the call, so the entry at index n is the one this call
        // caused, even though it arrives asynchronously.
        int n = seen.size();
        // A null code passes a null order, which ends in onPayResult with the missing-parameters
        // message.
        presenter.pay(code == null ? null : order, new Gson().fromJson(payment, PaymentInfo.class));
        waitFor(() -> seen.size() > n);
        return seen.get(n);
    }

    @Test
    public void payTypesOfTheFirstListOrderAPayPageLessTheCouponOrAFixedForm() throws Exception {
        for (String type : new String[] {"36", "21", "30", "3"}) {
            assertEquals(type, "page 4.5", route(type, "otherpay", PAID));
        }
        // Pay type "20" with channel "otherpay" gets a form for the full 6.0, unlike the four
        // types above, which get a page for 4.5.
        assertEquals("form 6.0", route("20", "otherpay", PAID));
    }

    @Test
    public void switchChannelCodesOrderAFormAndAnyOtherEndsInOnPayResult() throws Exception {
        for (String code : new String[] {"otherpay", "otherpay1", "otherpay2", "otherpay3"}) {
            assertEquals(code, "form 6.0", route("otherpay", code, PAID));
        }
        // An unlisted channel code ends in onPayResult with an empty message. The amount-0 case
        // below is refused by the server with "金额无效".
        assertEquals("result ", route("otherpay", "otherpay4", PAID));
        assertEquals("result 未能获取到参数", route("otherpay", null, PAID));
        assertEquals("result 金额无效", route("otherpay", "otherpay", "{appId:48,uid:'10001',amount:0}"));
    }
}
