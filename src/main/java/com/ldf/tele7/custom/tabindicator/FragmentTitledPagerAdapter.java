/*
 * Supplies a view pager from a fixed list of titled fragments. getCount, getItem and getPageTitle
 * all index that same list, and each page title comes from asking the fragment at that position
 * for its title, using the context given at construction.
 */
package com.ldf.tele7.custom.tabindicator;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentTitledPagerAdapter extends FragmentStatePagerAdapter {

	private List<FragmentTitled> fragments;
	
	private Context mContext;

	public FragmentTitledPagerAdapter(Context context, FragmentManager fm, List<FragmentTitled> fragments) {
		super(fm);

		this.mContext = context;
		// The list is copied, so later changes to the caller's list do not change the pages.
		this.fragments = new ArrayList<FragmentTitled>(fragments);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		super.destroyItem(container, position, object);

	}

	/**
	 * @return The number of fragments.
	 */
	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Returns the adapter's own copy, not the list that was passed in.
	 */
	public List<FragmentTitled> getFragments() {
		return fragments;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return fragments.get(position).getTitle(mContext);
	}

	@Override
	public FragmentTitled getItem(int position) {
		return fragments.get(position);
	}
	
}
