/*
 * Binds a list of PayItem entries to an Android list widget, one row per item showing its name and
 * a local drawable icon. Rows are inflated from a layout looked up by name, and their img and
 * tv_type views are cached in a PayItemViewHolder kept as the row tag. The icon comes from
 * GameConfig.channelNameMap: the map is keyed by the item's type code, and the mapped value is
 * used as a drawable resource name.
 */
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
	LayoutInflater inflater;
	private List<PayItem> items;
	private Context context;
	private String layoutName = "sjpayitem";
	
	public PayItemAdapter(Context context, List<PayItem> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public PayItemAdapter(Context context, List<PayItem> items,
			String layoutName) {
		this.items = items;
		this.context = context;
		this.layoutName = layoutName;
		this.inflater = LayoutInflater.from(context);
	}

	public PayItem getItemAt(int position) {
		return this.items.get(position);
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		PayItemViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					ResourceHelper.getId(this.context, this.layoutName, "layout"), parent,
					false);
			holder = new PayItemViewHolder(this);
			holder.iconView = ((ImageView) convertView.findViewById(ResourceHelper.getId(this.context, "img", "id")));
			holder.typeText = ((TextView) convertView.findViewById(ResourceHelper.getId(this.context, "tv_type", "id")));
			convertView.setTag(holder);
		} else {
			holder = (PayItemViewHolder) convertView.getTag();
		}
		// Items are read straight from the list with no null check, so every element must be
		// non-null.
		holder.typeText.setText(this.items.get(position).getName());
		// A type code with no map entry, or one mapped to null or to an empty value, falls back to
		// an empty name before the drawable lookup.
		String str =GameConfig.channelNameMap.get(items.get(position).getTypeCode());
		if((str==null) || ("".equals(str))){
			str="";
		}
		holder.iconView.setImageResource(ResourceHelper.getId(this.context, str, "drawable"));
		
		return convertView;
	}
}
