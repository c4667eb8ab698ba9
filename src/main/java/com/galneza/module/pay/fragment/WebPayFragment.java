/*
 * Payment screen built on a WebView, driven by the presenter created in the constructor. The
 * presenter answers with either a final result, which is shown as a toast before the page closes,
 * or a handler type and URL to open. An alipayquick URL is URL-decoded and handed to a
 * QuickPayTask on a new thread, and any other http URL is loaded into the WebView, which shows a
 * placeholder page until then. On activity creation, showFragment is called with a
 * PayConfigFragment that is created once and reused.
 */
package com.galneza.module.pay.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galneza.module.BaseFragment;
import com.galneza.module.pay.channel.ChannelPayPresenter;
import com.galneza.module.pay.contract.PayPresenter;
import com.galneza.module.pay.contract.PayView;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.net.URLDecoder;

public class WebPayFragment extends BaseFragment implements PayView {
	private Handler handler = new PayHandler(this);
	PayPresenter presenter;
	WebView webView;
	/**
	 * Created on the first onActivityCreated and reused on later calls, so the same
	 * PayConfigFragment instance is shown again.
	 */
	private PayConfigFragment pendingResult;
	LoadingDialog loadingDialog;
	
	public WebPayFragment() {
		// the presenter attaches itself to this view
		new ChannelPayPresenter(this);
	}

	private void dismissLoadingDialog() {
		if ((this.loadingDialog != null) && (this.loadingDialog.isShowing())) {
			this.loadingDialog.dismiss();
		}
	}

	/**
	 * Built once and reused, so the hint given on the first call is the one that stays.
	 */
	private void showLoadingDialog(String hint) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
					.setMessage(hint).setTheme(ResourceUtils.getId(getActivity(), "Sj_MyDialog", "style"))
					.setOnButtonClickListener(new ChargeEmptyClickListener(this)).build();
			loadingDialog.show();
		} else {
			loadingDialog.show();
		}
	}

	/**
	 * JavaScript and script-opened windows are enabled, while zoom, the scroll bar and saved form
	 * data and passwords are turned off; touches and page navigation go to WebTouchListener and
	 * PayWebViewClient.
	 */
	private void initWebView() {
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.requestFocus(View.FOCUS_DOWN);
		webView.setOnTouchListener(new WebTouchListener(this));
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.setWebChromeClient(new android.webkit.WebChromeClient());
		// An inline placeholder page saying it is trying stays visible until a payment URL is
		// loaded.
		webView.loadData(
				"<!DOCTYPE HTML><html><body><div style=\"position:absolute;left:50%;top:50%\"><h1>正在尝试中...</h1></div></body></html>",
				"text/html", "utf-8");
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourceUtils.getId(getActivity(), "sjfrg_webview", "layout"), container,
				false);
		this.webView = ((WebView) view.findViewById(ResourceUtils.getId(
				getActivity(), "wv_pay", "id")));
		return view;
	}

	@Override
	public void setPresenter(PayPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onPaymentResult(String result) {
		dismissLoadingDialog();
		showToast(result);
		closePage();
	}

	@Override
	public void onPaymentUrl(String handlerType, String url) {
		dismissLoadingDialog();
		// A null or empty URL ends the screen with a toast.
		if(TextUtils.isEmpty(url)){
			showToast("");
			closePage();
			return;
		}
		if ("alipayquick".equals(handlerType)) {
			launchQuickPay(url);
		} else {
			// Only URLs starting with http are loaded, which also admits https; other schemes are
			// ignored and the placeholder stays.
			if ((!isLocalUrl(url)) && (url.startsWith("http"))) {
				webView.loadUrl(url);
			}
		}
	}

	@Override
	public String getPayType() {
		return "";
	}

	void launchQuickPay(String url) {
		// The single-argument URLDecoder.decode uses the platform default charset, and the decoded
		// URL is handed to QuickPayTask on a fresh thread, so that work stays off the UI thread.
		QuickPayTask runnable = new QuickPayTask(this, URLDecoder.decode(url));
		new Thread(runnable).start();
	}

	boolean isLocalUrl(String url) {
		return false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initWebView();
		if (this.pendingResult == null) {
			pendingResult = new PayConfigFragment();
		}
		showFragment(pendingResult, false);
	}
}
