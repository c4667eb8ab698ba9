/*
 * Opens a one-button dialog explaining that platform coins are a platform-wide virtual currency
 * that, once charged, pays for in-game goods.
 */
package com.galneza.module.pay.fragment;

import android.app.AlertDialog;
import android.view.View;

/** Explains what platform coins are. */
class CoinHelpClickListener implements View.OnClickListener {
    final PlatformCoinChargeFragment fragment;

    CoinHelpClickListener(PlatformCoinChargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null button listener makes the confirm button only close the dialog.
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("平台币说明")
                .setMessage("平台币是平台通用的虚拟货币，充值后可用于支付游戏内的商品。")
                .setPositiveButton("确定", null)
                .show();
    }
}
