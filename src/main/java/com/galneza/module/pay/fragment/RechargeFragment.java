/*
 * Recharge screen opened for one PayItem. readArguments takes that item from the fragment
 * arguments and passes it to the presenter's loadSubTypes, and the presenter answers through
 * showItems, showMessage or onError. showItems copies the sub-items into the list that the
 * ChannelAdapter already holds. It then builds one radio button for each comma-separated amount of
 * the item at selectedIndex. The horizontal list is created in code inside rl_container, while the
 * charge button, list taps and amount buttons hand their work to listener classes that share this
 * fragment's package-visible fields.
 */
package com.galneza.module.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galneza.config.GameConfig;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.adapter.ChannelAdapter;
import com.galneza.module.pay.contract.BillingRequestPresenter;
import com.galneza.module.pay.contract.BillingRequestView;
import com.galneza.url.model.PayItem;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceHelper;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements BillingRequestView {
	private TextView phoneText;
	/**
	 * Key under which newInstance stores the PayItem and under which readArguments reads it back.
	 */
	public static final String ARG_PAYMENT_ITEM = "";
	private RelativeLayout container;
	private RadioGroup optionGroup;
	private Button chargeButton;
	EditText numberInput;
	BillingRequestPresenter presenter;
	EditText amountInput;
	private RadioButton optionButton;
	private HorizontalListView channelList;
	ChannelAdapter adapter;
	protected UserInfo user;
	List<PayItem> items = new ArrayList<PayItem>();
	/**
	 * Index of the sub-item whose amount options are shown; nothing in this class changes it from
	 * 0.
	 */
	int selectedIndex = 0;
	int amountIndex = 0;

	public RechargeFragment() {
		// the presenter attaches itself to this view
		new com.galneza.module.pay.channel.BillingRequestPresenter(this);
	}

	/**
	 * Stores the item as a parcel in the arguments, where readArguments expects to find it.
	 */
	public static RechargeFragment newInstance(PayItem payItem) {
		RechargeFragment fragment = new RechargeFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable(ARG_PAYMENT_ITEM, payItem);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * A null or empty array leaves the existing buttons in place. Otherwise the old buttons are
	 * removed first, so repeated calls do not pile up, and each amount becomes one button bound to
	 * it, for example "10", "20" and "50" from "10,20,50".
	 */
	private void showOptions(String[] amounts) {
		if ((amounts != null) && (amounts.length > 0)) {
			optionGroup.removeAllViews();
			RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.MATCH_PARENT);
			for (String amount : amounts) {
				optionButton = (RadioButton) LayoutInflater.from(getActivity())
						.inflate(
								ResourceHelper.getId(getActivity(), "sjradio_btn",
										"layout"), null, false);
				optionButton.setText(amount + "");
				optionButton.setOnClickListener(new RechargeOptionClickListener(
						this, amount));
				optionGroup.addView(optionButton, lp);
			}
		}
	}
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				ResourceHelper.getId(getActivity(), "sjfrg_ptbcharge", "layout"),
				container, false);
		container = ((RelativeLayout) view.findViewById(ResourceHelper.getId(
				getActivity(), "rl_container", "id")));
		optionGroup = (RadioGroup) view.findViewById(ResourceHelper.getId(
				getActivity(), "groud", "id"));
		phoneText = ((TextView) view.findViewById(ResourceHelper.getId(getActivity(),
				"tv_phone", "id")));
		chargeButton = ((Button) view.findViewById(ResourceHelper.getId(getActivity(),
				"btn_charge", "id")));
		numberInput = ((EditText) view.findViewById(ResourceHelper.getId(getActivity(),
				"et_num", "id")));
		amountInput = ((EditText) view.findViewById(ResourceHelper.getId(getActivity(),
				"et_pwd", "id")));
		channelList = new HorizontalListView(getActivity());
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(channelList, lp);
		chargeButton.setOnClickListener(new ChargeClickListener(this));
		return view;
	}

	@Override
	public void setPresenter(BillingRequestPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void showItems(List<PayItem> items) {
		// A null or empty response is ignored and keeps the current list and buttons.
		if ((items != null) && (items.size() > 0)) {
			this.items.clear();
			this.items.addAll(items);
			PayItem item = items
					.get(selectedIndex);
			String amountOptions = item.getAmountOptions();
			// Splitting on commas keeps surrounding spaces, so "10, 20" yields "10" and " 20" as
			// button labels.
			showOptions(amountOptions.split(","));
		}
	}

	@Override
	public void showMessage(String message) {
		showToast(message);
	}

	@Override
	public String getPayType() {
		return "";
	}

	@Override
	public void onError(String message) {
		showToast(message);
		closePage();
	}

	@Override
	protected void onBackPressed() {
		// Asks for confirmation only when paymentInfo's app id == GameConfig.APP_ID; any other app
		// id leaves through the base back behaviour.
		if (GameConfig.APP_ID == this.paymentInfo.getAppId()) {
			showExitConfirm("交易未完成,确认退出？");
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Requires the arguments set by newInstance, since getArguments is read without a check.
	 */
	void readArguments() {
		user = UserManager.getInstance().getCurrentUser();
		PayItem payItem = getArguments()
				.getParcelable(ARG_PAYMENT_ITEM);
		presenter.loadSubTypes(payItem);
	}

	void setupViews() {
		// The adapter shares the items list, so what showItems later copies in reaches it without
		// a new adapter.
		adapter = new ChannelAdapter(getActivity(), (List) items, "sjitem_getandroid_config");
		channelList.setAdapter(adapter);
		channelList.setOnItemClickListener(new ChannelItemClickListener(this));
		adapter.notifyDataSetChanged();
		phoneText.setText(GameConfig.SERVICE_PHONE);
		setTitleBar(new RechargeTitleListener(this), "");
	}
	
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		readArguments();
		setupViews();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onDestroy() {
		super.onDestroy();
		presenter.stop();
	}
}
