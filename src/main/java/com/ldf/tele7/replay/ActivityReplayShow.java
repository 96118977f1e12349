/*
 * Lists the replays of a single show in two tabs, one recent and one most viewed, both created
 * with the id from the idShow extra. The action bar title is formatted with replay_title_show from
 * the nomShow extra. setShowName lets other code replace that title after the screen is created.
 */
package com.ldf.tele7.replay;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.custom.tabindicator.FragmentTitled;
import com.ldf.tele7.custom.tabindicator.FragmentTitledPagerAdapter;
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.replay.fragment.FragmentGetReplayShowMostViewed;
import com.ldf.tele7.replay.fragment.FragmentGetReplayShowRecent;
import com.ldf.tele7.view.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityReplayShow extends DFPCommonFragmentActivity {

	/**
	 * Intent extra keys; callers must put the show name and id under these keys for the tabs and
	 * title to receive them.
	 */
	public static final String nameShowKey = "nomShow";
	public static final String idShowKey = "idShow";

	private void initActionBar(String name) {
		if (getSupportActionBar() == null)
			return;
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.replay_title_show, name));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_replay_show);
		if (DataManager.getInstance(this).isMobileRotationEnabled()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		List<FragmentTitled> liste = new ArrayList<FragmentTitled>();
		// Both values are null if the caller left the extras out; they are passed on as they are.
		String showId = getIntent().getStringExtra(idShowKey);
		String showName = getIntent().getStringExtra(nameShowKey);
		liste.add(new FragmentGetReplayShowRecent().setIdRequest(showId));
		liste.add(new FragmentGetReplayShowMostViewed().setIdRequest(showId));
		FragmentTitledPagerAdapter adapter = new FragmentTitledPagerAdapter(this, getSupportFragmentManager(), liste);

		ViewPager pager = (ViewPager) findViewById(R.id.replayShowPager);
		// Keeps both tab pages created while they are off screen.
		pager.setOffscreenPageLimit(liste.size());
		pager.setAdapter(adapter);

		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.replayShowIndicator);
		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			public void onPageScrollStateChanged(int state) {
			}
		});
		tabs.setViewPager(pager);

		// Called after the pager setup; it sets the title from the show name extra.
		initActionBar(showName);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button closes the screen; every item is reported as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}

		return true;
	}

	/**
	 * Does nothing when there is no support action bar; otherwise it reformats the title with the
	 * given name.
	 */
	public void setShowName(String name) {
		if (getSupportActionBar() == null)
			return;
		getSupportActionBar().setTitle(getString(R.string.replay_title_show, name));
	}
}
