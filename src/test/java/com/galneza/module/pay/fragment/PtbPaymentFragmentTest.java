/*
 * Covers the pay center page PtbPaymentFragment with the server's payEnabled left false, and holds
 * the page() and pick() helpers the other pay fragment tests import. The first test checks the
 * account, the amount, the listed pay types and their icons, the amount radio group, the toast of
 * a type that does not complete, and the exit dialog. It ends with the "支付界面关闭" log under tag kk
 * once the result comes back. The second maps each type to its page class, and the third points
 * the hosts at a closed port so loading fails.
 */
package com.galneza.module.pay.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galneza.SdkTestCase;
import com.galneza.component.PaymentActivity;
import com.galneza.demo.R;
import com.galneza.url.UrlConfig;
import com.galneza.url.model.PayItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The pay center (demo button4, payEnabled false): the order, the enabled pay types, their pages and the way out. */
public class PtbPaymentFragmentTest extends SdkTestCase {

    /**
     * Returns the fragment currently in the activity's content container, that is, the page on
     * top.
     */
    static Fragment page(Activity pay) {
        return pay.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Clicks every list entry whose name equals the given one, or none if nothing matches. It then
     * idles the main looper so the page change and any toast are applied before returning.
     */
    static void pick(Activity pay, String name) {
        PtbPaymentFragment f = (PtbPaymentFragment) page(pay);
        for (int i = 0; i < f.payItems.size(); i++) {
            if (f.payItems.get(i).getName().equals(name)) {
                f.channelList.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void payCenterShowsTheOrderAndItsPayTypesAndTellsTheGameWhenLeft() throws Exception {
        startMain();
        login("test001", "123456");
        PaymentActivity pay = openPayCenter().get();
        PtbPaymentFragment f = (PtbPaymentFragment) page(pay);
        assertEquals("test001", text(pay, "tv_account"));
        assertEquals("1.0", text(pay, "tv_absamount"));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < f.channelList.getChildCount(); i++) {
            names.add(((TextView) f.channelList.getChildAt(i).findViewById(R.id.tv_type)).getText().toString());
            // Each row must show an icon, checked through its drawable; the row name labels the
            // failure.
            assertNotNull(names.get(i), ((ImageView) f.channelList.getChildAt(i).findViewById(R.id.img)).getDrawable());
        }
        assertEquals(Arrays.asList("支付宝", "易宝快捷", "平台币", "充值卡", "微信"), names);
        ((RadioGroup) view(pay, "groud")).getChildAt(1).performClick();
        // Clicking child 1 of the amount group changes the order amount to 50.0.
        assertEquals("50.0", text(pay, "tv_absamount"));
        pick(pay, "支付宝");
        // 支付宝 ends with "支付未完成", and the page stays on the list.
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertSame(f, page(pay));
        // The test waits until the latest dialog has been dismissed before pressing back.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Back alone does not finish the pay activity.
        pay.onBackPressed();
        assertFalse(pay.isFinishing());
        ((ViewGroup) ((ViewGroup) f.getView()).getChildAt(0)).getChildAt(0).performClick();
        // The first child of the page's first child group raises this exit dialog when clicked.
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付未完成，确定退出？", shadowOf(exit).getMessage());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(pay::isFinishing);
        // logs counts the kk lines so far, so logSince only sees lines written after the result is
        // delivered.
        int logs = ShadowLog.getLogsForTag("kk").size();
        // Robolectric does not route the result back by itself, so the pay activity's result code
        // is handed to main here.
        shadowOf(main).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), null);
        waitFor(() -> logSince(logs, "支付界面关闭") != null);
    }

    @Test
    public void eachPayTypeOpensItsPageAndAnUnknownOneIsNamed() throws Exception {
        startMain();
        login("test001", "123456");
        PaymentActivity pay = openPayCenter().get();
        PtbPaymentFragment f = (PtbPaymentFragment) page(pay);
        String[] names = {"微信", "易宝快捷", "平台币", "充值卡"};
        Class<?>[] pages = {PayWebFragment.class, PayWebFragment.class, PlatformCoinChargeFragment.class,
                RechargeFragment.class};
        for (int i = 0; i < names.length; i++) {
            pick(pay, names[i]);
            assertEquals(names[i], pages[i], page(pay).getClass());
            // Popping the back stack returns to the list before the next type.
            pay.getFragmentManager().popBackStackImmediate();
        }
        // A PayItem for channel unionpay, which is not in the list, is passed straight to
        // openPayItem. Its name is toasted and the page does not change.
        f.openPayItem(new Gson().fromJson("{name:'银联',channel:'unionpay'}", PayItem.class));
        assertEquals("银联", ShadowToast.getTextOfLatestToast());
        assertSame(f, page(pay));
    }

    @Test
    public void aFailedLoadIsToastedAndClosesThePage() throws Exception {
        startMain();
        login("test001", "123456");
        ServerSocket socket = new ServerSocket(0);
        int dead = socket.getLocalPort();
        socket.close();
        setHosts(dead);
        UrlConfig.getInstance().loadHosts(main);
        PaymentActivity pay = openPayCenter().get();
        // With the only host closed, loading fails: the pay activity is finishing and the toast
        // names the dead port.
        assertTrue(pay.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().toString().contains(":" + dead));
    }
}
