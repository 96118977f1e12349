package com.ldf.tele7.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pager of the TV guide: one page per time slot or channel, from the array the guide builds.
 */
public class FragGuideAdapter extends FragmentStatePagerAdapter {

	private final Fragment[] pages;

	public FragGuideAdapter(FragmentManager fm, Fragment[] pages) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.pages = pages.clone();
	}

	@Override
	public Fragment getItem(int position) {
		return pages[position];
	}

	@Override
	public int getCount() {
		return pages.length;
	}
}
