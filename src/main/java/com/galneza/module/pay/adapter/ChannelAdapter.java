/*
 * Feeds a list of ChannelInfo entries into an Android list widget, one row per entry showing an
 * icon fetched through ImageLoader, the entry's name and a check mark. Rows are inflated from a
 * layout looked up by name, and their child views are found by the ids img, imgcheck and tv_type.
 * Those views are cached in a ChannelViewHolder stored as the row's tag, so recycled rows skip the
 * lookups. The public selectedIndex field decides which single row shows its check mark, and a
 * change to it shows only when rows are bound again.
 */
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
	LayoutInflater inflater;
	private List<ChannelInfo> items;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Default layout name, replaced by the three-argument constructor and resolved to a resource
	 * id through ResourceUtils each time a new row is inflated.
	 */
	private String layoutName = "sjitem_getandroid_config";
	public int selectedIndex = 0;
	
	public ChannelAdapter(Context context, List<ChannelInfo> items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Both constructors ask ImageLoader for an instance with 4 and LIFO queueing, so queued
		// icon requests are served newest first.
		this.imageLoader = ImageLoader.getInstance(4, QueueMode.LIFO);
	}

	public ChannelAdapter(Context context, List<ChannelInfo> items,
			String layoutName) {
		this.items = items;
		this.context = context;
		this.layoutName = layoutName;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(4, QueueMode.LIFO);
	}

	public ChannelInfo getItemAt(int position) {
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
		ChannelViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(
					ResourceUtils.getId(context, this.layoutName, "layout"), parent,
					false);
			holder = new ChannelViewHolder(this);
			holder.iconView = (ImageView) convertView.findViewById(ResourceUtils.getId(context,
					"img", "id"));
			holder.checkView = (ImageView) convertView.findViewById(ResourceUtils.getId(context,
					"imgcheck", "id"));
			holder.typeText = (TextView) convertView.findViewById(ResourceUtils.getId(context,
					"tv_type", "id"));
			convertView.setTag(holder);
		} else {
			holder = (ChannelViewHolder) convertView.getTag();
		}
		ChannelInfo item = getItemAt(position);
		if (item != null) {
			imageLoader.loadImage(item.iconUrl,
					holder.iconView, true);
			holder.typeText.setText(item.name);
		}
		// The check mark is set on every bind, not only on inflate, because a recycled row may
		// still carry the mark from the position it held before.
		if (this.selectedIndex == position) {
			holder.checkView.setVisibility(View.VISIBLE);
		} else {
			holder.checkView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
