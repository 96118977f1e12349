/*
 * Shows the channels of one bouquet in a checkable grid, 20 at a time, and lets the user untick
 * channels they don't want. The constructor loads the full bouquet and works out which channels
 * are not already in the caller's selection. setIndex picks the page of channels that the grid
 * displays. selectedAction flips a tick, refreshes the grid and saves the remaining ticked
 * channels as favourites through getListe.
 */
package com.ldf.tele7.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.view.R;
import com.ldf.tele7.wrapper.MonProgWrapper;

import java.util.ArrayList;
import java.util.List;

public class GridMesChainesAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<Chaine> mChaines;
	/**
	 * Channels the user has unticked; a channel counts as ticked when it is absent from this list.
	 */
	private List<Chaine> unselectedChaines;
	/**
	 * The current page of up to 20 channels that getCount, getItem and getView index into.
	 */
	private List<Chaine> tempChaines;
	private MonProgWrapper wrapper = null;
	private AbsListView parent;

	public GridMesChainesAdapter(int pos, Activity activity,
			List<Chaine> selectedChaines, AbsListView absListView) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		mChaines = BDDManager.getInstance().getFullChaineBouquet(pos);
		parent = absListView;

		unselectedChaines = new ArrayList<Chaine>();
		tempChaines = new ArrayList<Chaine>();

		// A channel is unticked at start when no selected channel has the same id, so matching
		// here is by id rather than by object.
		if (mChaines != null) {
			for (Chaine chaine : mChaines) {
				boolean selected = false;
				for (Chaine chaine2 : selectedChaines) {
					if (chaine2.getId() == chaine.getId()) {
						selected = true;
						break;
					}
				}
				if (!selected)
					unselectedChaines.add(chaine);
			}
		}

		// Shows the first page straight away so the grid is not empty.
		setIndex(0);
	}
	
	/**
	 * Indexes the full bouquet, not the displayed page, so grid positions only line up with it on
	 * page 0.
	 */
	public Chaine get(int pos){
		return mChaines.get(pos);
	}

	@Override
	public int getCount() {
		return tempChaines.size();
	}

	@Override
	public Object getItem(int position) {
		return tempChaines.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Chaine> getListe() {
		// Works on a copy of the whole bouquet and removes the unticked channels, so ticked
		// channels keep bouquet order and the adapter's lists stay unchanged.
		List<Chaine> selectedChaines = new ArrayList<Chaine>(mChaines);
		selectedChaines.removeAll(unselectedChaines);
		return selectedChaines;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {

		final Chaine chaine = tempChaines.get(position);

		if (view == null) {
			view = inflater.inflate(R.layout.chaines_fav_item, null);
			wrapper = new MonProgWrapper(view);
			view.setTag(wrapper);
		} else {
			wrapper = (MonProgWrapper) view.getTag();
		}

		ImageUtils.setLogo(activity, wrapper.getMChannelView(), chaine.getId());
		// Recycled rows must have their checkbox set in both branches, or a tick from an earlier
		// row would show through.
		if (unselectedChaines.contains(chaine)) {
			((CheckBox) wrapper.getMTickFavorite()).setChecked(false);
		} else {
			((CheckBox) wrapper.getMTickFavorite()).setChecked(true);
		}

		return view;
	}

	public void selectedAction(int pos) {
		if (unselectedChaines.contains(tempChaines.get(pos))) {
			// Removes every copy of the channel, so a single tap fully re-ticks it.
			while (unselectedChaines.contains(tempChaines.get(pos))) {
				unselectedChaines.remove(tempChaines.get(pos));
			}

		} else {
			// Au moins une chaine doit être cochée
			if (unselectedChaines.size() < mChaines.size() - 1) {
				unselectedChaines.add(tempChaines.get(pos));
			}

		}
		// Redraws the visible cells so the checkbox states follow the new lists.
		parent.invalidateViews();

		FavoriteManager.saveToFavoriteChaine(
				activity, getListe());
	}

	public boolean setIndex(int page) {

		// Pages are 20 channels wide. For example, page 1 of 35 channels gives index 20 and
		// endIndex 40, which is then clamped to 35, leaving 15 channels.
		int index = page * 20;
		int endIndex = index + 20;

		if (mChaines != null && index < mChaines.size() && index >= 0) {
			if (endIndex > mChaines.size()) {
				endIndex = mChaines.size();
			}
			if (index < 0) {
				index = 0;
			}
			// Copies the range into a new list, so later changes to the bouquet list don't change
			// the page on show.
			tempChaines = new ArrayList<Chaine>(mChaines.subList(index, endIndex));
			notifyDataSetChanged();
			return true;
		}
		// Returns false and keeps the current page when the bouquet is missing or the page starts
		// past its end.
		return false;
	}

}
