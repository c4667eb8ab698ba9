package com.galneza.module.pay.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Delivers a pay result to the web pay page on the main thread. */
class PayHandler extends Handler {
    final WebPayFragment fragment;

    PayHandler(WebPayFragment fragment) {
        // Bound to the main looper, so results can be posted from any thread and still reach the
        // UI there.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null msg.obj arrives as the text "null".
        fragment.onPaymentResult(String.valueOf(msg.obj));
    }
}
