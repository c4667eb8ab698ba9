/*
 * Payment screen that reads the PaymentInfo from the host Activity's intent, shows the account,
 * product and amount, and asks its presenter for the available pay items. The constructor creates
 * a BillingPresenter, and setPresenter stores the presenter that later calls use. The presenter
 * answers through showPayItems, which fills a horizontal PayItemAdapter list, or through
 * onPayError, which shows a toast and closes the page. Tapping an item leads to openPayItem, which
 * opens a channel-specific fragment, while preset amount buttons and an amount field change the
 * amount through setAmount. onActivityCreated fixes the order of work: current user, arguments,
 * app id and key, views, then the request, because setupViews and requestPayment both read the
 * PaymentInfo loaded first.
 */
package com.galneza.module.pay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.api.SdkManager;
import com.galneza.common.PaymentInfo;
import com.galneza.config.GameConfig;
import com.galneza.module.BackController;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.adapter.PayItemAdapter;
import com.galneza.module.pay.channel.BillingPresenter;
import com.galneza.module.pay.contract.BillingListPresenter;
import com.galneza.module.pay.contract.BillingListView;
import com.galneza.url.model.PayItem;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceHelper;
import com.galneza.wight.HorizontalListView;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;
import com.vsofo.vpaysmszf.SDKAPI;

import java.util.ArrayList;
import java.util.List;

public class PtbPaymentFragment extends BaseFragment implements
		BillingListView {
	/**
	 * Argument key whose string value is put in front of the product name shown in the header.
	 */
	public static final String PAYMENT_TYPE_KEY = "PaymentPTB";
	/**
	 * Each entry of this list becomes one radio button in setupViews.
	 */
	private final ArrayList<String> presetAmounts = new PresetAmountList(
			this);
	/**
	 * Backing list shared with channelAdapter; showPayItems replaces its contents in place, so the
	 * adapter keeps the same list reference.
	 */
	List<PayItem> payItems = new ArrayList<PayItem>();
	BillingListPresenter presenter;
	HorizontalListView channelList;
	EditText amountInput;
	private TextView accountText;
	private TextView productText;
	private TextView amountText;
	private RelativeLayout container;
	private RadioGroup optionGroup;
	private RadioButton optionButton;
	private UserInfo user;
	private BackController callback;
	private PayItemAdapter channelAdapter;
	private LoadingDialog progressDialog;
	private String paymentType;
	
	public PtbPaymentFragment() {
		// the presenter attaches itself to this view
		new BillingPresenter(this);
	}

	/**
	 * Picks the next fragment by the item's channel string and, for yeepay and some other items,
	 * by its type code; every route calls showFragment with true. A null item does nothing, and a
	 * channel that matches no branch only shows the item's name as a toast.
	 */
	void openPayItem(PayItem payItem) {
		if (payItem != null) {
			if ("alipay".equals(payItem.getChannel())) {
				showFragment(AlipayFragment.newInstance(payItem),
						true);
			} else if ("yeepay".equals(payItem.getChannel())) {
				// The two yeepay one-key type codes open the web payment page; every other yeepay
				// item opens the coin charge form.
				if ("yeepayOnekey".equals(payItem.getTypeCode())
						|| "yeepayOnekeydeposit".equals(payItem.getTypeCode())) {
					showFragment(PayWebFragment
							.newInstance(payItem), true);
				} else {
					showFragment(PlatformCoinChargeFragment
							.newInstance(payItem), true);
				}
			} else if ("".equals(payItem.getChannel())) {
				showFragment(RechargeFragment.newInstance(payItem),
						true);
			} else if ("".equals(payItem
					.getChannel())) {
				if ("give".equals(payItem.getTypeCode())) {
					showToast(payItem
							.getName());
				} else if ("platform".equals(payItem.getTypeCode())) {
					showFragment(
							PlatformPayFragment.newInstance(payItem), true);
				}
			} else if ("wechat".equals(payItem.getChannel())) {
				showFragment(PayWebFragment
						.newInstance(payItem), true);
			} else if ("".equals(payItem.getChannel())) {
				showFragment(PayWebFragment
						.newInstance(payItem), true);
			} else if ("".equals(payItem.getChannel())) {
				presenter.loadChannels(getActivity(), paymentInfo);
			} else {
				showToast(payItem.getName());
			}
		}
	}

	/**
	 * Null or empty text is ignored, so clearing the field keeps the previous amount; text that is
	 * not a number makes Float.parseFloat throw NumberFormatException.
	 */
	final void setAmount(String amount) {
		if ((amount != null) && (!"".equals(amount))) {
			paymentInfo.setAmount(Float.parseFloat(amount));
			amountText.setText("" + paymentInfo.getAmount());
		}
	}

	/**
	 * The dialog is built once, non-cancelable, and then reused; later calls only show it again,
	 * so a hint passed after the first call is not applied.
	 */
	private void showProgressDialog(String hint) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialogBuilder(getActivity())
					.setCancelable(false).setMessage(hint)
					.setTheme(ResourceHelper.getId(getActivity(), "Sj_MyDialog", "style"))
					.setOnButtonClickListener(new PtbDialogListener(this)).build();
			progressDialog.show();
		} else {
			progressDialog.show();
		}
	}

	/**
	 * Reads the PaymentInfo parcel under sj_pay_info, clears its coupon and product name, then
	 * writes it back into the intent extras and sets the intent again, so later readers of the
	 * Activity intent see the cleared copy. The intent must carry extras that include this parcel.
	 */
	private void loadPaymentInfo() {
		Intent intent = getActivity().getIntent();
		paymentInfo = intent
				.getParcelableExtra("sj_pay_info");
		paymentInfo.setCoupon(null);
		paymentInfo.setProductname("");
		Bundle extras = intent.getExtras();
		extras.putParcelable("sj_pay_info", paymentInfo);
		intent.putExtras(extras);
		getActivity().setIntent(intent);
	}

	/**
	 * Sends the app id and key set in onActivityCreated, the amount as text (for example 6.0
	 * becomes "6.0"), the literal "1", the GameConfig channel and the user id. The answer comes
	 * back through showPayItems or onPayError, and each of them dismisses the dialog shown here.
	 */
	private void requestPayment() {
		showProgressDialog("");
		presenter.loadPayTypes(getActivity(), paymentInfo.getAppId(),
				paymentInfo.getAppKey(),
				paymentInfo.getAmount() + "", "1",
				GameConfig.channel, paymentInfo.getUid());
	}

	/**
	 * Does nothing when the dialog was never built or is already hidden.
	 */
	private void dismissProgressDialog() {
		if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
			this.progressDialog.dismiss();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourceHelper.getId(getActivity(), "sjfrg_ptbpay", "layout"),
				container, false);
		accountText = ((TextView) view
				.findViewById(ResourceHelper.getId(getActivity(), "tv_account", "id")));
		productText = ((TextView) view
				.findViewById(ResourceHelper.getId(getActivity(), "tv_protuct", "id")));
		amountText = ((TextView) view
				.findViewById(ResourceHelper.getId(getActivity(), "tv_absamount", "id")));
		amountInput = ((EditText) view.findViewById(ResourceHelper.getId(getActivity(),
				"et_amount", "id")));
		container = ((RelativeLayout) view.findViewById(ResourceHelper.getId(
				getActivity(), "rl_container", "id")));

		// The horizontal list is created in code and added to rl_container so that it fills the
		// container.
		channelList = new HorizontalListView(getActivity());
		optionGroup = ((RadioGroup) view.findViewById(ResourceHelper.getId(getActivity(),
				"groud", "id")));
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(channelList, lp);
		return view;
	}

	@Override
	public void setPresenter(BillingListPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void launchSdkPay(String payData) {
		try {
			// If startPay throws, the exception message goes to onPayError, which also closes the
			// page.
			SDKAPI.startPay(getActivity(), payData, "",
					new PayResultCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			onPayError(e.getMessage());
		}
	}

	@Override
	public void showPayItems(List<PayItem> items) {
		dismissProgressDialog();
		// callback is the host Activity stored in onAttach, so this call requires the fragment to
		// be attached.
		this.callback.setCanback(false);
		// The contents are swapped inside the same list the adapter holds, and
		// notifyDataSetChanged then redraws the rows.
		this.payItems.clear();
		this.payItems.addAll(items);
		this.channelAdapter.notifyDataSetChanged();
	}

	@Override
	public String getPayType() {
		return "";
	}

	@Override
	public void onPayError(String message) {
		dismissProgressDialog();
		showToast(message);
		closePage();
	}

	@Override
	protected void onBackPressed() {
		// Back press asks the user to confirm leaving an unfinished payment instead of closing the
		// page directly.
		showExitConfirm("支付未完成，确定退出？");
	}

	/**
	 * Must run before setupViews, which reads both paymentInfo and paymentType.
	 */
	void readArguments() {
		loadPaymentInfo();
		paymentType = getArguments().getString(PAYMENT_TYPE_KEY);
	}

	void setupViews() {
		channelAdapter = new PayItemAdapter(
				getActivity(), payItems);
		channelList.setAdapter(channelAdapter);
		channelList.setOnItemClickListener(new PayItemClickListener(
				this));
		// With no logged-in user, the account line stays empty and a toast is shown.
		String account = "";
		if ((user != null) && (user.isLogin)) {
			account = user.account;
		} else {
			showToast("");
		}
		accountText.setText(account);
		// If the argument is missing, paymentType is null and string concatenation shows it as
		// "null" in front of the product name.
		productText.setText(paymentType
				+ paymentInfo.getProductname());
		amountText.setText(paymentInfo.getAmount() + "");
		setTitleBar(new PtbTitleListener(this),
				"");
		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
		// Each preset amount gets its own inflated radio button, all sharing one LayoutParams,
		// with a click listener bound to that amount.
		for (String amount : this.presetAmounts) {
			optionButton = (RadioButton) LayoutInflater.from(getActivity())
					.inflate(
							ResourceHelper.getId(getActivity(), "sjradio_btn",
									"layout"), null, false);
			optionButton.setText(amount + "");
			optionButton.setOnClickListener(new AmountOptionClickListener(
					this, amount));
			optionGroup.addView(optionButton, lp);
		}
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		user = UserManager.getInstance().getCurrentUser();
		readArguments();
		// The pay app id and key are overwritten both in GameConfig and in paymentInfo with APP_ID
		// and PLATFORM_TONGYONG before the request, replacing whatever the intent carried.
		GameConfig.payAppId = GameConfig.APP_ID;
		GameConfig.payAppKey = GameConfig.PLATFORM_TONGYONG;
		paymentInfo.setAppId(GameConfig.APP_ID);
		paymentInfo.setAppKey(GameConfig.PLATFORM_TONGYONG);
		setupViews();
		requestPayment();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only when both the request code and the result code equal 49001 is the page closed and a
		// cancel result posted to SdkManager after a 500 ms delay.
		if ((requestCode == 49001) && (resultCode == 49001)) {
			closePage();
			SdkManager.getInstance().sendMessageDelayed(
					SdkManager.RESULT_CANCEL, "", 500);
		}
	}

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host Activity must implement BackController; otherwise this cast throws
		// ClassCastException.
		this.callback = ((BackController) activity);
	}

	public void onDestroy() {
		super.onDestroy();
		presenter.stop();
	}
}
