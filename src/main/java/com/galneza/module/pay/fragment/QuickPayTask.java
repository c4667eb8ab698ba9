package com.galneza.module.pay.fragment;

import com.galneza.utils.DebugLog;

/** Quick pay through the Alipay billing service, which is not in the code: the stand-in answers unpaid. */
class QuickPayTask implements Runnable {
    final WebPayFragment fragment;
    final String payUrl;

    QuickPayTask(WebPayFragment fragment, String payUrl) {
        this.fragment = fragment;
        this.payUrl = payUrl;
    }

    @Override
    public void run() {
        DebugLog.info("quick pay: " + payUrl);
        // run may be called off the main thread, so the result is posted and the fragment receives
        // it on the UI thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.onPaymentResult("支付未完成");
            }
        });
    }
}
