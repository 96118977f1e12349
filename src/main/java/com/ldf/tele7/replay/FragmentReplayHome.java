/*
 * Home fragment of the replay section: a tabbed pager of selection, channel, theme, audience and
 * news pages. A parallel list of string keys lets setPage select a tab by key. On XLarge screens,
 * the first container is visible only in landscape, and the selection page is added to the pager
 * only while that container is not visible. The pager is rebuilt whenever a configuration change
 * flips that visibility. A key passed to setPage before the pager exists is kept in mFirstPage and
 * applied at the end of initPager.
 */
package com.ldf.tele7.replay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPFragment;
import com.ldf.tele7.replay.fragment.FragmentGetCategories;
import com.ldf.tele7.replay.fragment.FragmentGetChannel;
import com.ldf.tele7.replay.fragment.FragmentGetReplayNews;
import com.ldf.tele7.replay.fragment.FragmentGetSelection;
import com.ldf.tele7.replay.fragment.FragmentGetTop;
import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentReplayHome extends DFPFragment {

	private ViewPager mPager;
	/**
	 * Pending page key, set while the pager is not built yet and cleared once moveTo has used it.
	 */
	private String mFirstPage;
	/**
	 * Keys in the same order as the pager pages, so a key's index is its page position; with
	 * selection present "chaine" is page 1, and without it "chaine" is page 0.
	 */
	private List<String> mPagerContentList;
	private View container1, container2;
	
	private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (getView() == null)
				return;
			
		}
	};
	
	// on large screens, the first container is only shown in landscape
	private void changeConfig(Configuration newConfig){
		// The containers are only looked up on XLarge screens, so on other screens this is a
		// no-op.
		if(container1 == null || container2 == null)
			return;
		// The pager is rebuilt only when the visibility actually changes: rotating to landscape
		// with container1 GONE makes it VISIBLE and rebuilds the pager with four pages, without
		// "selection".
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(container1.getVisibility() == View.GONE){
				container1.setVisibility(View.VISIBLE);
				initPager(getView());
			}
			
		}
		else{
			if(container1.getVisibility() == View.VISIBLE){
				container1.setVisibility(View.GONE);
				initPager(getView());
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Configuration changes that arrive before the view exists, or after it is destroyed, are
		// ignored.
		if (getView() == null)
			return;		
		changeConfig(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this fragment to take part in the options menu.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_replay_home, container, false);
	}
	
	@Override
	public void onDestroyView() {
		try {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(broadCastReceiver);
		} catch (Exception e) {
			// ignored
		}
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only XLarge screens look up the two containers; elsewhere they stay null and initPager
		// always adds the selection page.
		if(DataManager.getInstance(getActivity()).isXLarge()){
			container1 = view.findViewById(R.id.replay_home_container_1);
			container2 = view.findViewById(R.id.replay_home_container_2);
		}

		// Container visibility must match the current orientation before initPager reads it to
		// decide whether the selection page is added.
		changeConfig(getResources().getConfiguration());
		initPager(view);
	}

	/**
	 * Moves the pager to the page for this key when it is built; otherwise it stores the key for
	 * initPager to apply.
	 */
	public void setPage(String page) {
		if (mPagerContentList == null || mPager == null)
			mFirstPage = page;
		else
			moveTo(page);
	}

	/**
	 * A key not in the list leaves the current page unchanged; mFirstPage is cleared either way,
	 * so a stored key is applied at most once.
	 */
	private void moveTo(String page) {
		int pos = mPagerContentList.indexOf(page);
		if (pos != -1)
			mPager.setCurrentItem(pos);
		mFirstPage = null;
	}
	
	private void initPager(View v) {
		List<FragmentTitled> liste = new ArrayList<FragmentTitled>();
		// Recreated on each rebuild so the keys stay aligned with the new page list.
		mPagerContentList = new ArrayList<String>();
		// On XLarge screens this reads container1, which onViewCreated must have found.
		if(!DataManager.getInstance(getActivity()).isXLarge() || container1.getVisibility() != View.VISIBLE){
			liste.add(new FragmentGetSelection());
			mPagerContentList.add("selection");
		}
		liste.add(new FragmentGetChannel());
		mPagerContentList.add("chaine");
		liste.add(new FragmentGetCategories());
		mPagerContentList.add("theme");
		liste.add(new FragmentGetTop());
		mPagerContentList.add("audiences");
		liste.add(new FragmentGetReplayNews());
		mPagerContentList.add("news");
		FragmentTitledPagerAdapter adapter = new FragmentTitledPagerAdapter(getActivity(), getChildFragmentManager(), liste);

		mPager = (ViewPager) v.findViewById(R.id.replayPager);
		// Keeps all pages created while they are off screen.
		mPager.setOffscreenPageLimit(liste.size());
		mPager.setAdapter(adapter);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) v.findViewById(R.id.replayIndicator);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		tabs.setViewPager(mPager);

		// Applies a key that setPage stored before the pager existed.
		if (!TextUtils.isEmpty(mFirstPage)) {
			moveTo(mFirstPage);

		}
	}
}
