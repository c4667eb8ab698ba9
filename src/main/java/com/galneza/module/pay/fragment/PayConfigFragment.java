/*
 * Lets the user pick a payment channel from a one-row grid and open that channel's pay record
 * page. Once the activity exists it reads the current user, wires the grid to the shared items
 * list, shows a loading dialog and asks the presenter for pay types. onItemsLoaded refills items,
 * resizes the grid and preselects the first channel. The record button needs a selected channel,
 * and the close button finishes the host activity.
 */
package com.galneza.module.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galneza.config.GameConfig;
import com.galneza.data.model.PayChannel;
import com.galneza.data.model.PayOrder;
import com.galneza.module.BaseDialogFragment;
import com.galneza.module.pay.adapter.ChannelAdapter;
import com.galneza.module.pay.contract.SwitchPresenter;
import com.galneza.module.pay.contract.SwitchView;
import com.galneza.module.pay.channel.SwitchPayPresenter;
import com.galneza.user.UserInfo;
import com.galneza.user.UserManager;
import com.galneza.utils.ResourceHelper;
import com.galneza.utils.DebugLog;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class PayConfigFragment extends BaseDialogFragment implements
        View.OnClickListener, SwitchView {
    /**
     * Set only through setPresenter; loadChannels and onDestroy call it without a null check, so
     * it must be set before onActivityCreated.
     */
    private SwitchPresenter presenter;

    private ImageView closeButton;
    private Button recordButton;
    private TextView amountText;
    private GridView gridView;

    private ChannelAdapter adapter;

    private LoadingDialog loadingDialog;
    private UserInfo user;
    private PayChannel selectedItem;
    /**
     * The adapter built in setupViews wraps this same list, so onItemsLoaded clears and refills it
     * in place rather than replacing it.
     */
    List<PayChannel> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceHelper.getId(getActivity(), "sjfrg_pay_getconfig", "layout"), container, false);
        closeButton = (ImageView) view.findViewById(ResourceHelper.getId(getActivity(), "paybase_close", "id"));
        recordButton = (Button) view.findViewById(ResourceHelper.getId(getActivity(), "paybase_record", "id"));
        amountText = (TextView) view.findViewById(ResourceHelper.getId(getActivity(), "tv_amount", "id"));
        gridView = (GridView) view.findViewById(ResourceHelper.getId(getActivity(), "grid", "id"));

        closeButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        return view;
    }

    public PayConfigFragment() {
        // The presenter is given this view; the constructor keeps no reference to it, so the field
        // is filled only via setPresenter.
        new SwitchPayPresenter(this);
    }


    void setupViews() {
        adapter = new ChannelAdapter(getActivity(), (List) items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is used as the index into items, so the adapter's
                // ids must equal list positions.
                int index = (int) id;
                selectItem(items.get(index), index);
            }
        });

        String account = "";
        if (user != null && user.isLogin) {
            account = user.account;
        } else {
            DebugLog.info("请重新登录");
        }
        showAmount(account, 0);

    }

    /**
     * A null channel is ignored; otherwise the adapter's highlighted index moves, and the grid
     * redraws and scrolls to it.
     */
    private void selectItem(PayChannel selected, int position) {
        if (selected != null) {
            selectedItem = selected;
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
            gridView.setSelection(position);
        }
    }

    /**
     * Shows whatever payParams.getAmount() returns followed by 元, e.g. an amount of 6.0 displays
     * as 6.0元.
     */
    private void showAmount(String ptb, float ratio) {
        this.amountText.setText(payParams.getAmount() + "元");
    }

    /**
     * The dialog is built on the first call only; later calls reshow it with the message it was
     * built with.
     */
    private void showLoadingDialog(String msg) {
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingDialogBuilder(getActivity()).setCancelable(false)
                    .setMessage(msg)
                    .setTheme(ResourceHelper.getId(getActivity(), "Sj_MyDialog", "style"))
                    .setOnButtonClickListener(new PayConfigDialogListener(this)).build();
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    private void loadChannels() {
        // Copies the game app id and key into the global pay fields before the request is made.
        GameConfig.payAppId = GameConfig.gameAppId;
        GameConfig.payAppKey = GameConfig.gameAppKey;
        showLoadingDialog("正在加载...");
        // The loading dialog stays up until onItemsLoaded or onPayResult dismisses it.
        presenter.loadPayTypes(getActivity(), "0", GameConfig.channel, payParams);
    }

    private void showItemGrid() {
        int size = items.size();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;

        // All items sit in one row: the grid is 104 dp wide per item, with 100 dp columns. For
        // example, 3 items at density 2.0 give a 624 px grid and 200 px columns.
        gridView.setLayoutParams(new LinearLayout.LayoutParams((int) (size * 104 * density), LinearLayout.LayoutParams.MATCH_PARENT));

        int itemWidth = (int) (100 * density);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(0);
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The user must be read before setupViews, which takes the account from it.
        user = UserManager.getInstance().getCurrentUser();
        setupViews();
        loadChannels();
    }


    protected void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setPresenter(SwitchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPayResult(String message) {
        dismissLoadingDialog();
        showToast(message);
        getActivity().finish();
    }

    /**
     * A null list leaves the grid empty.
     */
    @Override
    public void onItemsLoaded(String message, List<PayChannel> infos) {
        dismissLoadingDialog();
        items.clear();
        if (infos != null) {
            items.addAll(infos);
        }
        // The grid is resized to the new item count before the adapter is told its data changed.
        showItemGrid();
        if (infos != null && infos.size() > 0) {
            // Preselects the first channel so the record button works without a tap; an empty or
            // null list keeps the earlier selection.
            selectedItem = items.get(0);
        }
        adapter.notifyDataSetChanged();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code and result code both equal to 49001 finish the host activity; other
        // results are ignored here.
        if (requestCode == 49001 && resultCode == 49001) {
            getActivity().finish();
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceHelper.getId(getActivity(), "paybase_close", "id")) {
            onBackPressed();
        } else if (id == ResourceHelper.getId(getActivity(), "paybase_record", "id")) {
            if (selectedItem != null) {
                // The record page gets an order that carries only the pay way "otherpay" and the
                // selected channel code.
                PayOrder payRecord = new PayOrder();
                payRecord.setPayWay("otherpay");
                payRecord.setChannelCode(selectedItem.channelCode);
                switchFragment(PayRecordWebFragment.newInstance(payRecord), false);
            } else {
                showToast("没有获取到充值类型");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.stop();
    }
}
