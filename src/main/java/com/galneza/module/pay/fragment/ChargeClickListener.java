/*
 * Checks the card pages' input, then hands it to the page's presenter. Which constructor is used
 * decides which of the two fragment fields is set. onClick takes the platform coin path when
 * coinFragment is set, and the recharge path otherwise. Each path checks the card number, then the
 * password, then the amount, and stops at the first one missing with a message.
 */
package com.galneza.module.pay.fragment;

import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Charge button of the card pages: checks the card fields, then submits through the page's presenter. */
class ChargeClickListener implements View.OnClickListener {
    final PlatformCoinChargeFragment coinFragment;
    final RechargeFragment rechargeFragment;

    ChargeClickListener(PlatformCoinChargeFragment fragment) {
        this.coinFragment = fragment;
        this.rechargeFragment = null;
    }

    ChargeClickListener(RechargeFragment fragment) {
        this.coinFragment = null;
        this.rechargeFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (coinFragment != null) {
            chargeCoins(coinFragment);
        } else {
            recharge(rechargeFragment);
        }
    }

    private void chargeCoins(PlatformCoinChargeFragment fragment) {
        String cardNo = fragment.numberInput.getText().toString().trim();
        String cardPwd = fragment.passwordInput.getText().toString().trim();
        // the amount buttons write e.g. "10元"
        String amount = fragment.amountText.getText().toString().replace("元", "").trim();
        if (TextUtils.isEmpty(cardNo)) {
            fragment.showMessage("请输入卡号");
        } else if (TextUtils.isEmpty(cardPwd)) {
            fragment.showMessage("请输入卡密");
        } else if (TextUtils.isEmpty(amount)) {
            fragment.showMessage("请选择充值金额");
        } else {
            // selectedIndex must be a valid index into items; CoinTypeItemClickListener sets it
            // from the tapped row.
            fragment.presenter.charge(fragment.items.get(fragment.selectedIndex), cardNo, cardPwd,
                    amount, fragment.paymentInfo);
        }
    }

    private void recharge(RechargeFragment fragment) {
        String cardNo = fragment.numberInput.getText().toString().trim();
        // On this page the second field holds the card password, which is sent in the
        // paysdkserialnumber slot of submitPayResult, with the card number as paysdkpayid.
        String cardPwd = fragment.amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            fragment.showMessage("请输入卡号");
        } else if (TextUtils.isEmpty(cardPwd)) {
            fragment.showMessage("请输入卡密");
        } else if (fragment.amountIndex == 0) {
            fragment.showMessage("请选择充值金额");
        } else {
            // The pay time is the device's current clock, formatted as year-month-day
            // hour:minute:second.
            String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            fragment.presenter.submitPayResult(cardNo, fragment.amountIndex, payTime, cardPwd,
                    fragment.items.get(fragment.selectedIndex), fragment.paymentInfo);
        }
    }
}
