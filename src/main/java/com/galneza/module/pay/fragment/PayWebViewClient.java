package com.galneza.module.pay.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galneza.utils.DebugLog;

/** Keeps web links in the page and hands any other scheme (a pay app) to the system. */
class PayWebViewClient extends WebViewClient {
    final Fragment fragment;

    PayWebViewClient(Fragment fragment) {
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
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            // This is reached only when startActivity did not throw, so a scheme no app handles
            // leaves payPending unchanged.
            if (fragment instanceof PayWebFragment) {
                // the payment goes on in another app: ask about it when the page comes back
                ((PayWebFragment) fragment).payPending = true;
            }
        } catch (Exception e) {
            DebugLog.error(e);
        }
        return true;
    }
}
