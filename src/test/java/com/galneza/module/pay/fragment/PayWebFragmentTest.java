/*
 * Opens the pay center after login, sets the amount field, picks 微信 and keeps the WebView wv_pay
 * from the page that opens. The tests then check three things. First, the order the page placed at
 * the test server and the URL it loaded. Second, the refusal path for amount "0". Third, how the
 * WebViewClient hands an app link to another activity and asks once, on return, whether payment
 * finished.
 */
package com.galneza.module.pay.fragment;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.galneza.SdkTestCase;
import com.galneza.component.PaymentActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.galneza.module.pay.fragment.PtbPaymentFragmentTest.page;
import static com.galneza.module.pay.fragment.PtbPaymentFragmentTest.pick;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The web pay page: orders the chosen type at the stand-in, shows its pay page and asks whether it was paid. */
public class PayWebFragmentTest extends SdkTestCase {
    private WebView web;

    private ActivityController<PaymentActivity> wechat(String amount) throws Exception {
        startMain();
        login("test001", "123456");
        ActivityController<PaymentActivity> pay = openPayCenter();
        ((EditText) view(pay.get(), "et_amount")).setText(amount);
        // The amount is set before the pick so the page's order uses it. An empty field still
        // orders 1.0, as the first test shows.
        pick(pay.get(), "微信");
        web = (WebView) view(pay.get(), "wv_pay");
        return pay;
    }

    private static String prompt() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void wechatShowsTheStandInPayPageOfANewOrderAndBackAsksIfPaid() throws Exception {
        PaymentActivity pay = wechat("").get();
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("/paypage?billno="));
        String url = shadowOf(web).getLastLoadedUrl();
        // The loaded URL is the server's /paypage on the loopback host and port, with the new bill
        // number after '='.
        assertTrue(url, url.startsWith("https://127.0.0.1:" + server.getPort() + "/paypage?billno="));
        Map<String, String> order = server.getOrder(url.substring(url.indexOf('=') + 1));
        assertEquals("1.0", order.get("amount"));
        assertEquals("wechat", order.get("channel_id"));
        // Robolectric's WebView does not run the page, so progress 100 is pushed to the chrome
        // client by hand to close loadingDialog.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(((PayWebFragment) page(pay)).loadingDialog.isShowing());
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("支付完成？", prompt());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aRefusedOrderIsToastedAndAsksIfPaid() throws Exception {
        PaymentActivity pay = wechat("0").get();
        // Amount "0" is refused by the server with "金额无效", which is shown as a toast. The paid
        // prompt still appears.
        waitFor(() -> "金额无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((PayWebFragment) page(pay)).loadingDialog.isShowing());
        assertEquals("支付完成？", prompt());
    }

    @Test
    public void aPayAppLinkLeavesThePageAndTheReturnAsksOnce() throws Exception {
        ActivityController<PaymentActivity> pay = wechat("");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("/paypage"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "http://127.0.0.1/next"));
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(pay.get()).getNextStartedActivity().getDataString());
        // Pausing and then resuming stands for coming back from the pay app, which raises the
        // prompt.
        pay.pause().resume();
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付完成？", prompt());
        asked.dismiss();
        pay.pause().resume();
        // After dismissal, a second return shows no new dialog, so the prompt is asked only once
        // per link.
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());
    }
}
