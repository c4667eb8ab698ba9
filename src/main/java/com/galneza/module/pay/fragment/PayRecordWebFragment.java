/*
 * Shows a payment page in a WebView for the PayOrder passed to newInstance. onCreate reads the
 * order from the arguments. Once the activity exists, the presenter is started, a loading dialog
 * opens and the order is sent with the inherited paymentInfo. showPayPage and showPayForm load the
 * returned URL and turn off going back, while onPayResult closes the dialog and asks the user to
 * confirm payment. The WebView and presenter are torn down in onDestroy.
 */
package com.galneza.module.pay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.galneza.data.model.PayFormResult;
import com.galneza.data.model.PayOrder;
import com.galneza.data.model.PayPageResult;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.channel.ChannelRoutePresenter;
import com.galneza.module.pay.contract.RouteView;
import com.galneza.utils.ResourceHelper;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

public class PayRecordWebFragment extends BaseFragment implements RouteView {
    private WebView webView;
    /**
     * Never reassigned, so initWebView loads this initial value; the pay page itself arrives
     * through showPayPage or showPayForm.
     */
    private String url = "";
    private ChannelRoutePresenter presenter;
    private PayOrder payRecord;
    /**
     * Package-private so PayRecordDismissListener can dismiss it.
     */
    LoadingDialog loadingDialog;
    /**
     * Also the argument key under which newInstance stores the PayOrder.
     */
    public static String TAG = "PayWebViewFragment";

    public PayRecordWebFragment() {
        new ChannelRoutePresenter(this);
    }

    public static PayRecordWebFragment newInstance(PayOrder record) {
        PayRecordWebFragment payWebFragment = new PayRecordWebFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG, record);
        payWebFragment.setArguments(bundle);
        return payWebFragment;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceHelper.getId(getActivity(), "sjfrg_webview", "layout"), container, false);
        webView = (WebView) view.findViewById(ResourceHelper.getId(getActivity(), "wv_pay", "id"));
        initWebView();
        return view;
    }

    @Override
    public void showPayPage(PayPageResult url) {
        webView.loadUrl(url.getUrl());
        // Once the pay page is loaded the user can no longer go back, if a back control is
        // present.
        if (backControl != null) {
            backControl.setCanback(false);
        }
    }

    @Override
    public void showPayForm(PayFormResult form) {
        webView.loadUrl(form.getUrl());
        if (backControl != null) {
            backControl.setCanback(false);
        }
    }

    @Override
    public void setPresenter(ChannelRoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayResult(String message) {
        // A null or empty message skips the toast, but the confirm dialog is always shown.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
        dismissDialog();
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

    void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is started and the dialog shown before pay is called, so an answer finds
        // both ready; payRecord was set in onCreate.
        presenter.start();
        showLoadingDialog("正在加载数据...");
        presenter.pay(payRecord, paymentInfo);
        // The root view must be focusable for its key listener to receive key events.
        getView().setFocusable(true);
        getView().setOnKeyListener(new PayRecordKeyListener(this));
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
        // The touch, page and chrome handlers all hold this fragment.
        webView.setOnTouchListener(new PayRecordTouchListener(this));
        webView.setWebViewClient(new PayRecordWebViewClient(this));
        webView.setWebChromeClient(new PayRecordChromeClient(this));
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance; getArguments() returns null for a fragment
        // built any other way.
        payRecord = getArguments().getParcelable(TAG);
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
     * Built once with the first message; later calls reshow the same dialog.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
                    .setMessage(msg)
                    .setTheme(ResourceHelper.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setOnButtonClickListener(new PayRecordDismissListener(this)).build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }
}
