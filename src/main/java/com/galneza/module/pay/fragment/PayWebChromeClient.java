/*
 * Chrome client that closes PayWebFragment's loading dialog when page progress reaches 100; every
 * lower progress value is ignored.
 */
package com.galneza.module.pay.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PayWebChromeClient extends WebChromeClient {
    final PayWebFragment fragment;

    PayWebChromeClient(PayWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            fragment.dismissLoadingDialog();
        }
    }
}
