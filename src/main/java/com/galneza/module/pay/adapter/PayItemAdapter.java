package com.galneza.module.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.config.GameConfig;
import com.galneza.url.model.PayItem;
import com.galneza.utils.ResourceHelper;

import java.util.List;

public class PayItemAdapter extends BaseAdapter {
	LayoutInflater infalter;
	private List<PayItem> items;
	private Context context;
	private String layoutName = "sjpayitem";
	
	public PayItemAdapter(Context paramContext, List<PayItem> paramList) {
		this.items = paramList;
		this.context = paramContext;
		this.infalter = LayoutInflater.from(paramContext);
	}

	public PayItemAdapter(Context paramContext, List<PayItem> paramList,
			String paramString) {
		this.items = paramList;
		this.context = paramContext;
		this.layoutName = paramString;
		this.infalter = LayoutInflater.from(paramContext);
	}

	public PayItem getItemAt(int paramInt) {
		return this.items.get(paramInt);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int paramInt) {
		return getItemAt(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		PayItemViewHolder holder;
		if (paramView == null) {
			paramView = this.infalter.inflate(
					ResourceHelper.getId(this.context, this.layoutName, "layout"), paramViewGroup,
					false);
			holder = new PayItemViewHolder(this);
			holder.iconView = ((ImageView) paramView.findViewById(ResourceHelper.getId(this.context, "img", "id")));
			holder.typeText = ((TextView) paramView.findViewById(ResourceHelper.getId(this.context, "tv_type", "id")));
			paramView.setTag(holder);
		} else {
			holder = (PayItemViewHolder) paramView.getTag();
		}
		holder.typeText.setText(this.items.get(paramInt).getName());
		String str =GameConfig.channelNameMap.get(items.get(paramInt).getTypeCode());
		if((str==null) || ("".equals(str))){
			str="";
		}
		holder.iconView.setImageResource(ResourceHelper.getId(this.context, str, "drawable"));
		
		return paramView;
	}
}
