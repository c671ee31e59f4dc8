/*
 * Lists play addresses, one row per VideoAddress showing its title. The static textRow builds or
 * reuses a single-text row and is shared with OutlineAdapter.
 */
package com.draroren.fanshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draroren.fanshu.R;
import com.draroren.fanshu.entity.VideoAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放地址列表, 每行显示地址标题
 */
public class VideoAddressAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount is 0 until setAddList supplies a list. The caller's list is then
	 * held by reference.
	 */
	private List<VideoAddress> addList = new ArrayList<VideoAddress>();

	public VideoAddressAdapter(Context context) {
		this.context = context;
	}

	public void setAddList(List<VideoAddress> addList) {
		this.addList = addList;
	}

	@Override
	public int getCount() {
		return addList.size();
	}

	@Override
	public Object getItem(int position) {
		return addList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return textRow(context, convertView, parent, addList.get(position).getTitle());
	}

	/**
	 * addres_list_item 一行文字
	 */
	static View textRow(Context context, View convertView, ViewGroup parent, String text) {
		// A new addres_list_item is inflated only when the list offers no view to reuse. The text
		// is set on both paths, so a reused row never keeps stale text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.addres_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.add_text)).setText(text);
		return convertView;
	}
}
