package com.galneza.module.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galneza.url.image.ImageLoader;
import com.galneza.url.image.QueueMode;
import com.galneza.url.model.ChannelInfo;
import com.galneza.utils.ResourceUtils;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {
	LayoutInflater infalter;
	private List<ChannelInfo> items;
	private Context context;
	private ImageLoader imageLoader;
	private String layoutName = "sjitem_getandroid_config";
	public int selectedIndex = 0;
	
	public ChannelAdapter(Context context, List<ChannelInfo> paramList) {
		this.items = paramList;
		this.context = context;
		this.infalter = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(4, QueueMode.LIFO);
	}

	public ChannelAdapter(Context context, List<ChannelInfo> paramList,
			String layoutName) {
		this.items = paramList;
		this.context = context;
		this.layoutName = layoutName;
		this.infalter = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(4, QueueMode.LIFO);
	}

	public ChannelInfo getItemAt(int paramInt) {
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
		ChannelViewHolder holder;
		if (paramView == null) {
			paramView = this.infalter.inflate(
					ResourceUtils.getId(context, this.layoutName, "layout"), paramViewGroup,
					false);
			holder = new ChannelViewHolder(this);
			holder.iconView = (ImageView) paramView.findViewById(ResourceUtils.getId(context,
					"img", "id"));
			holder.checkView = (ImageView) paramView.findViewById(ResourceUtils.getId(context,
					"imgcheck", "id"));
			holder.typeText = (TextView) paramView.findViewById(ResourceUtils.getId(context,
					"tv_type", "id"));
			paramView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) paramView.getTag();
		}
		ChannelInfo item = getItemAt(paramInt);
		if (item != null) {
			imageLoader.loadImage(item.iconUrl,
					holder.iconView, true);
			holder.typeText.setText(item.name);
		}
		if (this.selectedIndex == paramInt) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}
		return paramView;
	}
}
