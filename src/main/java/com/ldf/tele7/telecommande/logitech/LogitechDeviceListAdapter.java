/*
 * Adapts a caller-supplied list of Harmony devices to a ListView, with each row showing the
 * device's manufacturer and model. Rows and items are looked up by position in that list, so any
 * change to it must be followed by a refresh of the adapter.
 */
package com.ldf.tele7.telecommande.logitech;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyDevice;

import java.util.ArrayList;

public class LogitechDeviceListAdapter extends BaseAdapter {

	private ListView mHarmonyLinkDeviceListView;
	private ArrayList<HarmonyDevice> mHarmonyDevices;

	public LogitechDeviceListAdapter(ListView listView, ArrayList<HarmonyDevice> harmonyDevices) {
		mHarmonyDevices = harmonyDevices;
		mHarmonyLinkDeviceListView = listView;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return mHarmonyDevices.size();
	}

	@Override
	public HarmonyDevice getItem(int index) {
		return mHarmonyDevices.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View v, ViewGroup viewGroup) {

		// A new row is inflated on every call and the recycled view v is not reused. The label
		// joins manufacturer and model with one space, for example "Sony" and "KDL-40" give "Sony
		// KDL-40".
		View listItem = View.inflate(viewGroup.getContext(), R.layout.logitech_list_item, null);
		((TextView) listItem.findViewById(R.id.harmony_link_list_item_name)).setText(mHarmonyDevices.get(index)
				.getManufacturer()
				+ " " + mHarmonyDevices.get(index).getModel());
		return listItem;
	}

	@Override
	public boolean isEnabled(int position) {
		// Null entries show as disabled rows. Because areAllItemsEnabled returns false, the
		// ListView asks this method for each row.
		return getItem(position) != null;
	}

}
