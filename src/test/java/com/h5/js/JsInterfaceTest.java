/*
 * Calls JsInterface.JavaScriptToPay from a separate thread, as the WebView JavaScript bridge
 * would. It checks that PaymentActivity is started from main with a PaymentInfo extra holding the
 * given values. Both the ten-argument and the three-argument forms are checked; the short form
 * leaves the product name and server id empty.
 */
package com.h5.js;

import android.content.Intent;
import android.os.Looper;

import com.galneza.SdkTestCase;
import com.galneza.common.PaymentInfo;
import com.galneza.component.PaymentActivity;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The H5 page's JavaScriptToPay calls, made from the bridge thread, open the pay screen on the game's activity. */
public class JsInterfaceTest extends SdkTestCase {

    private void assertPay(Runnable call, String... v) throws Exception {
        Thread t = new Thread(call);
        t.start();
        // join waits for the call's thread to end; idling the main looper then runs whatever it
        // left for the UI thread, so the started activity can be peeked.
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), intent.getComponent().getClassName());
        PaymentInfo p = intent.getParcelableExtra("sj_pay_info");
        // Fields are compared in this order: amount, bill number, extra info, product name, server
        // id. The amount is compared as text, so 6.0 must read "6.0".
        assertArrayEquals(v, new String[] {"" + p.getAmount(), p.getBillNo(), p.getExtraInfo(), p.getProductname(),
                p.getServerId()});
        assertEquals(PaymentActivity.class, next(main).getClass());
    }

    @Test
    public void javaScriptToPayOpensThePayScreen() throws Exception {
        startMain();
        login("test001", "123456");
        JsInterface js = new JsInterface(main);
        assertPay(() -> js.JavaScriptToPay("6.0", "bill-1", "x", "礼包", "9", "role", "12", "r1", "", ""),
                "6.0", "bill-1", "x", "礼包", "9");
        assertPay(() -> js.JavaScriptToPay("1.5", "bill-2", "y"), "1.5", "bill-2", "y", "", "");
    }
}
