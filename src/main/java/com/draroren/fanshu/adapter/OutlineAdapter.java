/*
 * Lists MyKeyValue entries, one row per entry showing only its key. Rows are built with
 * VideoAddressAdapter.textRow, so both lists share the addres_list_item row layout.
 */
package com.draroren.fanshu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.draroren.fanshu.entity.MyKeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段列表, 每行显示段名
 */
public class OutlineAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Starts empty, so getCount is 0 until setAddList is called.
	 */
	private List<MyKeyValue> addList = new ArrayList<MyKeyValue>();

	public OutlineAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The caller's list is kept by reference. Nothing here notifies the list view, so whoever
	 * swaps the list has to.
	 */
	public void setAddList(List<MyKeyValue> addList) {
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
		return VideoAddressAdapter.textRow(context, convertView, parent, addList.get(position).getKey());
	}
}
