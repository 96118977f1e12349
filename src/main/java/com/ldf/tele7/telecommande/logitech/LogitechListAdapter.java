/*
 * Holds the discovered Harmony links for a ListView, replacing all of them each time
 * notifyHarmonyLinkDiscovered is called. Each row shows the link name and its account e-mail. The
 * one row whose name equals pairingName instead shows a progress bar and a connecting message.
 * setPairingName does not refresh the rows itself, so the new state appears only on the next
 * redraw or notifyDataSetChanged.
 */
package com.ldf.tele7.telecommande.logitech;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ldf.tele7.view.R;
import com.garnelix.android.sdk.HarmonyLink;

import java.util.ArrayList;
import java.util.Vector;

public class LogitechListAdapter extends BaseAdapter {

	private ArrayList<HarmonyLink> mHarmonyLinks;
	/**
	 * getView calls equals on this value, so it must stay non-null. setPairingName must therefore
	 * be given a non-null name.
	 */
	private String pairingName = "";

	public LogitechListAdapter() {
		mHarmonyLinks = new ArrayList<HarmonyLink>();
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return mHarmonyLinks.size();
	}

	@Override
	public HarmonyLink getItem(int index) {
		return mHarmonyLinks.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View v, ViewGroup viewGroup) {

		View listItem = View.inflate(viewGroup.getContext(), R.layout.logitech_list_item, null);
		TextView text1 = ((TextView) listItem.findViewById(R.id.harmony_link_list_item_name));
		TextView text2 = ((TextView) listItem.findViewById(R.id.harmony_link_list_item_mail));
		text1.setText(mHarmonyLinks.get(index).harmonyLinkName);

		// The progress bar is only shown for the link currently being paired
		int showLoader = View.GONE;
		// The row counts as pairing only when its name matches pairingName exactly, including
		// case.
		if (pairingName.equals(mHarmonyLinks.get(index).harmonyLinkName))
			showLoader = View.VISIBLE;

		// The second line follows the same match: the row being paired shows "Connexion en
		// cours..." where the account e-mail would be.
		if (pairingName.equals(mHarmonyLinks.get(index).harmonyLinkName))
			text2.setText("Connexion en cours...");
		else
			text2.setText(mHarmonyLinks.get(index).getAccountEmail());

		listItem.findViewById(R.id.discovery_progress_bar).setVisibility(showLoader);
		return listItem;
	}

	@Override
	public boolean isEnabled(int position) {
		// Null links show as disabled rows, the same as in the device adapter.
		return getItem(position) != null;
	}

	/**
	 * Clears and refills the same list object, so the adapter always reads from one backing list.
	 * The full set of discovered links replaces the old one rather than being added to it, and the
	 * list is redrawn afterwards.
	 */
	public void notifyHarmonyLinkDiscovered(Vector<HarmonyLink> harmonyLinks) {
		if (mHarmonyLinks != null) {
			mHarmonyLinks.clear();
			mHarmonyLinks.addAll(harmonyLinks);
		}
		notifyDataSetChanged();
	}

	public void setPairingName(String name) {
		pairingName = name;
	}
}
