/*
 * Exercises the two card pages reached from the pay center. open() starts the demo, logs in, opens
 * the pay center and picks a pay type by its shown name. texts() reads the labels in a container,
 * fill() types into an EditText, and charged() waits for the test server to record the nth card
 * charge. The server answers every charge with code 0, so each filled charge ends in the refusal
 * toast. The tests check where each page goes afterwards and what reached the server.
 */
package com.galneza.module.pay.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.SdkTestCase;
import com.galneza.component.PaymentActivity;
import com.galneza.demo.R;
import com.galneza.url.UrlConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.Map;

import static com.galneza.module.pay.fragment.PtbPaymentFragmentTest.page;
import static com.galneza.module.pay.fragment.PtbPaymentFragmentTest.pick;
import static org.junit.Assert.*;

/** The card pages of the pay center: platform coins (PlatformCoinChargeFragment) and card recharge (RechargeFragment). */
public class CardChargePagesTest extends SdkTestCase {
    private PaymentActivity pay;

    private void open(String type) throws Exception {
        startMain();
        login("test001", "123456");
        pay = openPayCenter().get();
        // open(null) leaves the pay center on its first page, so a test can pick the pages itself.
        if (type != null) {
            pick(pay, type);
        }
    }

    private String texts(String id) {
        ViewGroup g = (ViewGroup) view(pay, id);
        // rl_container holds a single child layout that wraps the type items, so that first child
        // is read instead.
        g = id.equals("rl_container") ? (ViewGroup) g.getChildAt(0) : g;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            // A child that is a TextView gives its own text; any other child is an item layout
            // whose label sits at R.id.tv_type.
            b.append(' ').append(((TextView) (c instanceof TextView ? c : c.findViewById(R.id.tv_type))).getText());
        }
        // Each label is prefixed with a space, so trim drops only the leading one and the result
        // reads like "10元 50元 100元".
        return b.toString().trim();
    }

    private void fill(String id, String text) {
        ((EditText) view(pay, id)).setText(text);
    }

    /**
     * count is 1-based: the helper waits until exactly count charges exist and returns the last
     * one, reading a fresh copy of the list each time.
     */
    private Map<String, String> charged(int count) throws Exception {
        waitFor(() -> server.getCharges().size() == count);
        return server.getCharges().get(count - 1);
    }

    @Test
    public void coinPageOffersTheMoneyOptionsAndAFilledChargeIsRefusedBackToThePayCenter() throws Exception {
        open("平台币");
        assertEquals("test001", ((TextView) view(pay, "tv_account")).getText().toString());
        assertEquals("10元 50元 100元", texts("groud"));
        ((ViewGroup) view(pay, "groud")).getChildAt(1).performClick();
        // Clicking child 1 of the amount group chose 50元, which the amount label now shows.
        assertEquals("50元", ((TextView) view(pay, "tv_amount")).getText().toString());
        // The count before charging lets the later wait expect exactly one more charge, whatever
        // the server already holds.
        int count = server.getCharges().size();
        tap(pay, "btn_charge");
        // With both fields empty, the first check names the card number.
        assertEquals("请输入卡号", ShadowToast.getTextOfLatestToast());
        fill("et_num", "1234");
        fill("et_pwd", "5678");
        tap(pay, "btn_charge");
        // After the refusal, the coin page returns to the PtbPaymentFragment list instead of
        // closing the pay activity.
        waitFor(() -> page(pay) instanceof PtbPaymentFragment);
        assertEquals("充值卡无效，未支付", ShadowToast.getTextOfLatestToast());
        Map<String, String> c = charged(count + 1);
        // 50 is the amount chosen above, and the paytype "platform" is what the coin page sends.
        assertEquals("1234 5678 50 platform", c.get("cardno") + " " + c.get("cardpwd") + " " + c.get("amount") + " "
                + c.get("paytype"));
    }

    @Test
    public void rechargePageShowsItsCardTypesAndTheStandInAnswersAFilledCharge() throws Exception {
        open("充值卡");
        assertEquals("移动卡 联通卡", texts("rl_container"));
        assertEquals("10 20 30 50 100", texts("groud"));
        int count = server.getCharges().size();
        // Both fields are filled, and child 3 of the amount group, 50 in "10 20 30 50 100", is
        // chosen before charging.
        fill("et_num", "4321");
        fill("et_pwd", "8765");
        ((ViewGroup) view(pay, "groud")).getChildAt(3).performClick();
        tap(pay, "btn_charge");
        // Unlike the coin page, the recharge page finishes the whole PaymentActivity after the
        // refusal.
        waitFor(pay::isFinishing);
        assertEquals("充值卡无效，未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("4321", charged(count + 1).get("cardno"));
    }

    @Test
    public void emptyFieldsAreNamedInTurnOnBothPagesWithoutARequest() throws Exception {
        open(null);
        int count = server.getCharges().size();
        for (String type : new String[] {"平台币", "充值卡"}) {
            pick(pay, type);
            // The checks come in order: card number, then card password, then amount. After each
            // toast the test fills a field with "1" so the next tap trips the next check. No
            // amount is ever picked, so each page ends on the amount message.
            for (String message : new String[] {"请输入卡号", "请输入卡密", "请选择充值金额"}) {
                tap(pay, "btn_charge");
                assertEquals(type, message, ShadowToast.getTextOfLatestToast());
                fill(message.equals("请输入卡号") ? "et_num" : "et_pwd", "1");
            }
            // Popping the back stack returns to the pay center list before the next type is
            // picked.
            pay.getFragmentManager().popBackStackImmediate();
        }
        // The pause gives any stray request time to arrive before the count is compared; no
        // request should be sent at all.
        Thread.sleep(300);
        assertEquals(count, server.getCharges().size());
    }

    @Test
    public void aChargeThatCannotReachTheServerIsToastedAndLeavesEitherPage() throws Exception {
        open(null);
        // The port is taken and then released, so the charge cannot connect. The toast is matched
        // on ":" + port because the error text names it.
        ServerSocket socket = new ServerSocket(0);
        setHosts(socket.getLocalPort());
        socket.close();
        UrlConfig.getInstance().loadHosts(main);
        for (String type : new String[] {"平台币", "充值卡"}) {
            pick(pay, type);
            fill("et_num", "1");
            fill("et_pwd", "2");
            ((ViewGroup) view(pay, "groud")).getChildAt(0).performClick();
            tap(pay, "btn_charge");
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(":" + socket.getLocalPort()));
            // Clearing the toast stops the second page's wait from matching the first page's
            // toast.
            ShadowToast.reset();
        }
        // Both connection failures leave the pay activity finishing.
        assertTrue(pay.isFinishing());
    }
}
