/*
 * Hosts the pay pages in its content area. It picks WebPayFragment or PtbPaymentFragment from
 * GameConfig.payEnabled, and through BackController it lets those pages switch off the back key.
 */
package com.galneza.component;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.galneza.config.GameConfig;
import com.galneza.module.BackController;
import com.galneza.module.pay.fragment.PtbPaymentFragment;
import com.galneza.module.pay.fragment.WebPayFragment;

/** Pay screen, started for result 49001 with the order in "sj_pay_info". */
public class PaymentActivity extends Activity implements BackController {
    boolean canBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the pages finish this activity themselves: the game hears of it in onActivityResult
        setResult(RESULT_OK);
        // This runs only on a fresh start. After a recreation the fragment manager restores the
        // page itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Fragment root;
            if (GameConfig.payEnabled) {
                root = new WebPayFragment();
            } else {
                root = new PtbPaymentFragment();
                Bundle args = new Bundle();
                // The payment type argument is a fixed label string read by that page.
                args.putString(PtbPaymentFragment.PAYMENT_TYPE_KEY, "平台币");
                root.setArguments(args);
            }
            getFragmentManager().beginTransaction().add(android.R.id.content, root).commit();
        }
    }

    @Override
    public void setCanback(boolean canBack) {
        this.canBack = canBack;
    }

    @Override
    public void onBackPressed() {
        // While a page holds canBack false, the back key does nothing.
        if (canBack) {
            super.onBackPressed();
        }
    }
}
