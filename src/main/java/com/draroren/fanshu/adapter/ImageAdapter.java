/*
 * Adapter for the home grid that turns each map in the list into a main_item cell. The map's
 * "itemImage" value becomes the picture and its "itemText" value becomes the label.
 */
package com.draroren.fanshu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.draroren.fanshu.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页九宫格
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<HashMap<String, Object>> list;

	public ImageAdapter(Context context, ArrayList<HashMap<String, Object>> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, because the maps carry no id of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused and only its image and text are overwritten. Passing false to
		// inflate takes layout params from the grid without attaching the cell twice.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.main_item, parent, false);
		}
		// "itemImage" must hold an Integer resource id, since unboxing a missing value throws. A
		// null "itemText" shows as "null" through String.valueOf.
		HashMap<String, Object> item = list.get(position);
		((ImageView) convertView.findViewById(R.id.itemImage))
				.setImageResource((Integer) item.get("itemImage"));
		((TextView) convertView.findViewById(R.id.itemText)).setText(String.valueOf(item.get("itemText")));
		return convertView;
	}
}
