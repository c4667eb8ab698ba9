/*
 * With payEnabled turned on at the server, the demo's pay button opens PaymentActivity on
 * PayConfigFragment. The test waits for the channel items to load, selects the second channel in
 * the grid and checks that only its check mark shows. The record button then moves to
 * PayRecordWebFragment, whose WebView loads the pay page of a fresh order that the test reads back
 * from the server. A back key press then asks "支付完成？" instead of finishing the activity.
 */
package com.galneza.module.pay.fragment;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.galneza.SdkTestCase;
import com.galneza.component.PaymentActivity;
import com.galneza.demo.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import static com.galneza.module.pay.fragment.PtbPaymentFragmentTest.page;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Switch pay (init config payEnabled true): PayConfigFragment's channel grid, then the order page PayRecordWebFragment. */
public class PayConfigFragmentTest extends SdkTestCase {

    @Test
    public void switchPayShowsTheChannelGridAndTheRecordButtonLoadsThePayPageOfANewOrder() throws Exception {
        server.setPayEnabled(true);
        startMain();
        login("test001", "123456");
        tap(main, "button4");
        PaymentActivity pay = next(main);
        // The fragment is found by its tag. Its items list is polled directly because the channels
        // load asynchronously.
        PayConfigFragment f = (PayConfigFragment) pay.getFragmentManager().findFragmentByTag("PayConfigFragment");
        waitFor(() -> f.items.size() > 0);
        View v = f.getView();
        assertEquals("1.0元", ((TextView) v.findViewById(R.id.tv_amount)).getText().toString());
        GridView grid = v.findViewById(R.id.grid);
        // Position 1 selects the second channel, 微信 in the list checked below.
        grid.performItemClick(null, 1, 1);
        waitFor(() -> grid.getChildAt(1).findViewById(R.id.imgcheck).getVisibility() == View.VISIBLE);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(((TextView) grid.getChildAt(i).findViewById(R.id.tv_type)).getText()).append(' ');
            assertEquals(i == 1, grid.getChildAt(i).findViewById(R.id.imgcheck).getVisibility() == View.VISIBLE);
        }
        assertEquals("支付宝 微信 银联 QQ钱包 ", names.toString());
        v.findViewById(R.id.paybase_record).performClick();
        waitFor(() -> page(pay) instanceof PayRecordWebFragment);
        WebView web = (WebView) view(pay, "wv_pay");
        waitFor(() -> shadowOf(web).getLastLoadedUrl().contains("/paypage?billno="));
        String url = shadowOf(web).getLastLoadedUrl();
        Map<String, String> order = server.getOrder(url.substring(url.indexOf('=') + 1));
        // The order carries the 1.0 shown on the page and appid 48.
        assertEquals("1.0 48", order.get("amount") + " " + order.get("appid"));
        // Down followed by up makes one full back press through dispatchKeyEvent.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付完成？", shadowOf(asked).getMessage().toString());
        assertFalse(pay.isFinishing());
    }
}
