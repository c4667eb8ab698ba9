package com.galneza.module.pay.fragment;

import android.view.MotionEvent;
import android.view.View;

/** Gives the touched WebView the focus, so its input fields take typing. */
class WebTouchListener implements View.OnTouchListener {
    final WebPayFragment fragment;

    WebTouchListener(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && !v.hasFocus()) {
            v.requestFocus();
        }
        // Returning false leaves the event unconsumed, so the WebView still handles the touch
        // itself, taps and scrolling included.
        return false;
    }
}
