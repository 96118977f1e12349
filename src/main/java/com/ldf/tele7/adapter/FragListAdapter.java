package com.ldf.tele7.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over a list of fragment pages built by the caller (news, zapping, dossiers); getItem
 * returns the page itself, so a screen can reach the fragment shown at a position.
 */
public class FragListAdapter extends FragmentStatePagerAdapter {

	private final List<Fragment> fragments;

	public FragListAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragments = new ArrayList<Fragment>(fragments);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
