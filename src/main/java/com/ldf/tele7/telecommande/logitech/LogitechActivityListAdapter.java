/*
 * A list adapter that shows each HarmonyActivity by name, using the shared list item layout. It
 * reads from the list it was given, by reference.
 */
package com.ldf.tele7.telecommande.logitech;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyActivity;

import java.util.ArrayList;

public class LogitechActivityListAdapter extends BaseAdapter {

	private ArrayList<HarmonyActivity> mHarmonyActivities;
	private ListView mHarmonyLinkActivityListView;
	
	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	public LogitechActivityListAdapter(ListView HarmonyLinkActivityListView, ArrayList<HarmonyActivity> harmonyActivities) {
		// Keeps the caller's list itself, so changes to it appear after notifyDataSetChanged.
		mHarmonyActivities = harmonyActivities;
		mHarmonyLinkActivityListView = HarmonyLinkActivityListView;
	}
	
	@Override
	public int getCount() {
		return mHarmonyActivities.size();
	}

	@Override
	public HarmonyActivity getItem(int pPosition) {
		return mHarmonyActivities.get(pPosition);
	}

	@Override
	public long getItemId(int pPosition) {
		return pPosition;
	}

	@Override
	public View getView(final int pPosition, View pView, final ViewGroup pParent) {
		// A new row view is inflated on every call, and pView is not reused.
		View view = View.inflate(pParent.getContext(), R.layout.logitech_list_item, null);

		//Name 
		final TextView harmonyLinkName = (TextView) view.findViewById(R.id.harmony_link_list_item_name); 
		harmonyLinkName.setText(mHarmonyActivities.get(pPosition).getName());
		
		return view;
	}
	@Override
	public boolean isEnabled(int position) {
		// Rows whose entry is null are reported as not clickable.
		return getItem(position) != null ? true: false;
	}

}
