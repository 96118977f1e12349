package com.ldf.tele7.custom.tabindicator;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ldf.tele7.master.DFPFragment;
import com.mopub.nativeads.MoPubRecyclerAdapter;

public abstract class FragmentTitled extends DFPFragment {

	/**
	 * Supplies the tab label; the pager adapter calls it with its own stored context.
	 */
	public abstract String getTitle(Context context);

	/**
	 * Scrolls the list to a content position, mapped past the ads where a MoPub adapter wraps it.
	 */
	protected static void scrollToItem(RecyclerView list, int position) {
		if (list.getAdapter() instanceof MoPubRecyclerAdapter)
			position = ((MoPubRecyclerAdapter) list.getAdapter()).getAdjustedPosition(position);
		list.scrollToPosition(position);
	}
	
}
