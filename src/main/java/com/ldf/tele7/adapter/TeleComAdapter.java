/*
 * Fills one row per remote-control mapping, inflating the row layout only when no recycled row is
 * offered. A TeleComWrapper kept in the row's tag holds its checkbox and two text views, so later
 * rows skip the view lookups. Every field is rewritten on each call.
 */
package com.ldf.tele7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ldf.tele7.telecommande.TeleCommandeMapping;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.TeleComWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * The TV boxes and sets found on the network: one row each with its brand and name, ticked when it
 * is the one the remote control drives.
 */
public class TeleComAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * The caller's list is kept as is, not copied. A null list becomes an empty one, so the
	 * adapter then shows no rows.
	 */
	private final List<TeleCommandeMapping> items;

	public TeleComAdapter(Context context, List<TeleCommandeMapping> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items != null ? items : new ArrayList<TeleCommandeMapping>();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public TeleCommandeMapping getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TeleComWrapper wrapper;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.telecom_select_item, parent, false);
			wrapper = new TeleComWrapper(convertView);
			convertView.setTag(wrapper);
		} else {
			wrapper = (TeleComWrapper) convertView.getTag();
		}
		TeleCommandeMapping mapping = getItem(position);
		// All three fields are set on every call, so a recycled row keeps nothing of the item it
		// showed before.
		wrapper.getSelectedBox().setChecked(mapping.isSelected());
		wrapper.getMarqueView().setText(mapping.getDeviceMarque());
		wrapper.getDeviceView().setText(mapping.getDeviceName());
		return convertView;
	}
}
