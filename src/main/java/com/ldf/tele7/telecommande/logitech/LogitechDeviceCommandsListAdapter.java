/*
 * A list adapter that shows HarmonyCommand names in the shared list item layout. The constructor
 * copies the given commands, while updateDevice swaps in the caller's list and refreshes the view.
 * Null entries show as blank rows that cannot be clicked.
 */
package com.ldf.tele7.telecommande.logitech;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyCommand;

import java.util.ArrayList;

public class LogitechDeviceCommandsListAdapter extends BaseAdapter {

	private ArrayList<HarmonyCommand> mHarmonyCommands = null;
	private ListView mHarmonyLinkDeviceCommandsListView;

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
	public LogitechDeviceCommandsListAdapter(ListView HarmonyLinkDeviceCommandsListView, ArrayList<HarmonyCommand> commands) {
		
		// Copies into a new list, so later changes to the caller's list do not affect the adapter
		// until updateDevice is called.
		mHarmonyCommands = new ArrayList<HarmonyCommand>();
		mHarmonyCommands.addAll(commands);
		mHarmonyLinkDeviceCommandsListView = HarmonyLinkDeviceCommandsListView;
	}
	
	@Override
	public int getCount() {
		return mHarmonyCommands.size();
	}

	@Override
	public HarmonyCommand getItem(int pPosition) {
		return mHarmonyCommands.get(pPosition);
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
		final HarmonyCommand command = mHarmonyCommands.get(pPosition);
		// A null entry shows empty text, and isEnabled also reports it as not clickable.
		harmonyLinkName.setText(command != null ? command.name : "");
		
		return view;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return getItem(position) != null ? true: false;
	}

	/**
	 * This function is used to update the device commands shown by the
	 * list.
	 * @param aCommands : List of commands
	 */
	public void updateDevice(ArrayList<HarmonyCommand> aCommands) {
		// Unlike the constructor, this keeps the caller's list by reference rather than copying
		// it.
		mHarmonyCommands = aCommands;
		notifyDataSetChanged();
	}
}
