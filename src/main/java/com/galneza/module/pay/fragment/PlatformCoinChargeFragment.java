/*
 * Charges platform coins: shows the user's account, the service phone, a horizontal list of pay
 * types and one radio button per money option. Once the activity exists, loadData reads the user
 * and asks the presenter for pay types for the PayTypeItem from the arguments. setupViews then
 * wires the list to the shared items. onItemsLoaded refills items and rebuilds the money options
 * of the selected type, and a failed charge shows its message and goes back.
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
import com.galneza.data.model.PayTypeItem;
import com.galneza.module.BaseFragment;
import com.galneza.module.pay.adapter.ChannelAdapter;
import com.galneza.module.pay.contract.PlatformCoinChargePresenter;
import com.galneza.module.pay.contract.PlatformCoinChargeView;
import com.galneza.module.pay.presenter.PlatformCoinChargePresenterImpl;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceUtils;
import com.galneza.wight.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台币充值
 */
public class PlatformCoinChargeFragment extends BaseFragment implements PlatformCoinChargeView {
    /**
     * The pay item is stored under KEY_PAY_ITEM and read back in loadData.
     */
    public static PlatformCoinChargeFragment newInstance(PayTypeItem payItem) {
        PlatformCoinChargeFragment frg = new PlatformCoinChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PAY_ITEM, payItem);
        frg.setArguments(bundle);
        return frg;
    }

    public static final String KEY_PAY_ITEM = "YEEPAY";

    private TextView accountText;
    private TextView phoneText;
    private RadioGroup optionGroup;
    private RadioButton optionButton;
    /**
     * Package-private, like the inputs below, so other classes in this package, such as the click
     * listeners, can reach them.
     */
    TextView amountText;
    EditText passwordInput;
    EditText numberInput;
    private Button chargeButton;
    TextView productText;
    private HorizontalListView channelList;
    private RelativeLayout containerLayout;

    ChannelAdapter adapter;
    /**
     * Shared with the adapter; onItemsLoaded clears and refills this list in place.
     */
    List<PayTypeItem> items = new ArrayList<>();
    PlatformCoinChargePresenter presenter;
    UserInfo user;
    int orderType;
    /**
     * Index of the pay type whose money options are shown; it must be below the loaded list's
     * size.
     */
    int selectedIndex = 0;

    public PlatformCoinChargeFragment() {
        // The presenter is handed this view; the field is set only through setPresenter.
        new PlatformCoinChargePresenterImpl(this);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getId(getActivity(), "sjfrg_ptbcharge", "layout"), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setPresenter(PlatformCoinChargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onChargeFailed(String message) {
        // A failed charge shows the reason in a toast and then leaves this screen.
        showToast(message);
        goBack();
    }

    @Override
    public void onItemsLoaded(List<PayTypeItem> paytypes) {
        // A null or empty list is ignored, which keeps the current items and money options.
        if (paytypes != null && paytypes.size() > 0) {
            items.clear();
            items.addAll(paytypes);
            // The adapter is still null if the presenter answers before setupViews runs;
            // setupViews then builds it over the filled list and notifies it itself.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            PayTypeItem item = paytypes.get(selectedIndex);
            String strMoney = item.getMoneyOptions();
            // Money options come as one comma-separated string, e.g. "10,30,50" yields three
            // buttons labelled 10元, 30元 and 50元.
            String[] moneyArray = strMoney.split(",");
            showOptions(moneyArray);
        }
    }


    private void initViews(View view) {
        containerLayout = (RelativeLayout) view.findViewById(ResourceUtils.getId(getActivity(), "rl_container", "id"));
        optionGroup = (RadioGroup) view.findViewById(ResourceUtils.getId(getActivity(), "groud", "id"));
        accountText = (TextView) view.findViewById(ResourceUtils.getId(getActivity(), "tv_account", "id"));
        amountText = (TextView) view.findViewById(ResourceUtils.getId(getActivity(), "tv_amount", "id"));
        productText = (TextView) view.findViewById(ResourceUtils.getId(getActivity(), "tv_protuct", "id"));
        phoneText = (TextView) view.findViewById(ResourceUtils.getId(getActivity(), "tv_phone", "id"));
        passwordInput = (EditText) view.findViewById(ResourceUtils.getId(getActivity(), "et_pwd", "id"));
        numberInput = (EditText) view.findViewById(ResourceUtils.getId(getActivity(), "et_num", "id"));
        chargeButton = (Button) view.findViewById(ResourceUtils.getId(getActivity(), "btn_charge", "id"));
        chargeButton.setOnClickListener(new ChargeClickListener(this));
        // The channel list is built in code and added to fill the container layout.
        channelList = new HorizontalListView(getActivity());
        containerLayout.addView(channelList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public String getTitle() {
        return "平台币充值";
    }

    void loadData() {
        user = UserManager.getInstance().getCurrentUser();
        PayTypeItem payItem = getArguments().getParcelable(KEY_PAY_ITEM);
        presenter.loadPayTypes(payItem);

    }

    private void showOptions(String[] amounts) {
        if (amounts != null && amounts.length > 0) {
            // Old buttons are removed first, so a reload replaces the options instead of adding to
            // them.
            optionGroup.removeAllViews();

            // One layout params object is shared by every button.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT,
                    RadioGroup.LayoutParams.MATCH_PARENT);
            for (final String amount : amounts) {
                // optionButton is overwritten on every pass and ends up holding only the last
                // button added.
                optionButton = (RadioButton) LayoutInflater.from(getActivity()).inflate(ResourceUtils.getId(getActivity(), "sjradio_btn", "layout"), null, false);
                optionButton.setText(amount + "元");
                optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button writes its own captured amount, e.g. tapping 30元 sets the
                        // amount text to 30元.
                        amountText.setText(amount + "元");
                    }
                });
                optionGroup.addView(optionButton, params);
            }
        }
    }

    /**
     * The adapter wraps the same items list that onItemsLoaded fills and notifies, so a later
     * refresh of that list is picked up without replacing the adapter.
     */
    void setupViews() {
        adapter = new ChannelAdapter(getActivity(), (List) items);
        channelList.setAdapter(adapter);
        channelList.setOnItemClickListener(new CoinTypeItemClickListener(this));
        adapter.notifyDataSetChanged();
        // Stays empty when no logged-in user is present, and a toast asks the user to log in
        // again.
        String account = "";
        if (user != null && user.isLogin) {
            account = user.account;
        } else {
            showToast("请重新登录");
        }
        accountText.setText(account);
        // The service phone comes from the static game config.
        phoneText.setText(GameConfig.SERVICE_PHONE);
        addTitleButton(new CoinHelpClickListener(this), "平台币说明");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // loadData must run first because setupViews reads the user it fetches.
        loadData();
        setupViews();
    }
}
