package com.galneza.module.pay.fragment;

/** Quick pay through the Alipay billing service, which is not in the code: the stand-in answers unpaid. */
class QuickPayTask implements Runnable {
    final WebPayFragment fragment;

    QuickPayTask(WebPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.onPaymentResult("支付未完成");
            }
        });
    }
}
