/*
 * Shows a web payment page in one of two modes read from the arguments. Mode 1 loads the URL given
 * to newInstance straight away and blocks going back. Any other mode, 2 by default, opens a
 * loading dialog and asks the presenter for a pay URL, which comes back through showPayPage or
 * showPayForm. A pay result closes the dialog and asks the user to confirm, and a pending payment
 * is confirmed on resume.
 */
package com.galneza.module.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.data.model.PayLinkResult;
import com.galneza.data.model.PayPageResult;
import com.galneza.data.model.PayTypeItem;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.contract.SwitchPresenter;
import com.galneza.module.pay.contract.SwitchView;
import com.galneza.module.pay.presenter.PayWebPresenter;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

public class PayWebFragment extends BaseFragment implements SwitchView {
    /**
     * Package-private; when true at onResume it triggers one confirm dialog and is reset, and
     * nothing in this class sets it true.
     */
    boolean payPending = false;
    private SwitchPresenter presenter;
    private WebView webView;
    private String url = "";
    private PayTypeItem payItem;
    /**
     * Replaced in onCreate by the MODE argument, which falls back to 2 when absent.
     */
    private int mode = 2;
    LoadingDialog loadingDialog;
    private static String TAG = "PayWebViewFragment";
    private static String KEY_MODE = "MODE";
    private static String KEY_PAY_URL = "pay_url";

    public PayWebFragment() {
        new PayWebPresenter(this);
    }

    public static PayWebFragment newInstance(PayTypeItem payItem) {
        // The short form picks mode 2 with no URL, so the page comes from the presenter.
        return newInstance(payItem, 2, null);
    }

    public static PayWebFragment newInstance(PayTypeItem payItem, @PayMode int mode, String payUrl) {
        PayWebFragment payWebFragment = new PayWebFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, payItem);
        bundle.putInt(KEY_MODE, mode);
        // A null or empty URL is not stored, so a mode 1 fragment built with one reads null in
        // onActivityCreated.
        if (!TextUtils.isEmpty(payUrl)) {
            bundle.putString(KEY_PAY_URL, payUrl);
        }
        payWebFragment.setArguments(bundle);
        return payWebFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getId(getActivity(), "sjfrg_webview", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceUtils.getId(getActivity(), "wv_pay", "id"));
        initWebView();
        return view;
    }

    public void showPayPage(PayPageResult url) {
        webView.loadUrl(url.getUrl());
        // Going back is disabled once a pay page loads, when a back control exists.
        if (backControl != null) {
            backControl.setCanback(false);
        }
    }

    public void showPayForm(PayLinkResult form) {
        webView.loadUrl(form.getUrl());
        if (backControl != null) {
            backControl.setCanback(false);
        }
    }

    @Override
    public void setPresenter(SwitchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayResult(String message) {
        // A null or empty message skips the toast; the confirm dialog is shown regardless.
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        dismissLoadingDialog();
        confirmPayment();
    }

    @Override
    public String getTitle() {
        return "支付中心";
    }

    @Override
    protected void confirmPayment() {
        showConfirmDialog("支付完成？");
    }

    void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Focusable so the key listener set next receives key events.
        getView().setFocusable(true);
        getView().setOnKeyListener(new PayWebKeyListener(this));
        presenter.start();
        // Mode 1 loads the stored URL with no loading dialog or presenter request. For example,
        // newInstance(item, 1, url) takes this branch, and newInstance(item) takes the other.
        if (mode == 1) {
            String payUrl = getArguments().getString(KEY_PAY_URL);
            webView.loadUrl(payUrl);
            if (backControl != null) {
                backControl.setCanback(false);
            }
        } else {
            showLoadingDialog("正在加载数据...");
            // The loading dialog stays until PayWebChromeClient reports full progress or
            // onPayResult closes it.
            presenter.requestPayUrl(payItem, paymentInfo);
        }
    }

    private void initWebView() {
        webView.setVerticalScrollBarEnabled(false);
        // 禁止缩放
        webView.getSettings().setSupportZoom(false);
        // 不保存表单数据和密码
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSavePassword(false);
        // 告诉js启用该功能
        webView.getSettings().setJavaScriptEnabled(true);
        // 隐藏原生的缩放控件
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new PayWebTouchListener(this));
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
        // Loads the url field, which this class never reassigns.
        webView.loadUrl(url);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments from newInstance; without them getArguments() is null.
        payItem = getArguments().getParcelable(TAG);
        mode = getArguments().getInt(KEY_MODE, 2);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed first, then the fragment is torn down, then the presenter is
        // stopped.
        webView.destroy();
        super.onDestroy();
        presenter.stop();
    }

    /**
     * Built once with the first message; later calls reshow that dialog.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
                    .setMessage(msg)
                    .setTheme(ResourceUtils.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setOnButtonClickListener(new PayWebDialogListener(this)).build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (payPending) {
            // The flag is cleared after confirming so a later resume does not ask again.
            confirmPayment();
            payPending = false;
        }
    }
}
