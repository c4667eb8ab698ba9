package com.galneza.module.pay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneza.utils.DebugLog;

/** Keeps web links in the order pay page and hands any other scheme (a pay app) to the system. */
class PayRecordWebViewClient extends WebViewClient {
    final PayRecordWebFragment fragment;

    PayRecordWebViewClient(PayRecordWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web links load in the page. Returning true below keeps the WebView from loading any
        // other scheme.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            // When no app handles the scheme, the error is logged and the page stays as it is.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            DebugLog.error(e);
        }
        return true;
    }
}
