package com.ldf.tele7.custom.tabindicator;

import android.content.Context;

import com.ldf.tele7.master.DFPFragment;

public abstract class FragmentTitled extends DFPFragment {

	/**
	 * Supplies the tab label; the pager adapter calls it with its own stored context.
	 */
	public abstract String getTitle(Context context);
	
}
