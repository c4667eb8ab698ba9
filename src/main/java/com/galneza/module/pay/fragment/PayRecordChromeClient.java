package com.galneza.module.pay.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Closes the order pay page's loading dialog once the page has loaded. */
class PayRecordChromeClient extends WebChromeClient {
    final PayRecordWebFragment fragment;

    PayRecordChromeClient(PayRecordWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress can hit 100 more than once, for example on redirects, so dismissDialog may run
        // repeatedly.
        if (newProgress == 100) {
            fragment.dismissDialog();
        }
    }
}
