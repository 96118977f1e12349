/*
 * Shows zapping news items in a fullscreen pager that cannot be swiped, one ZapsterDetailsFragment
 * per page, starting from a copy of ZapsterListFragment.listArticle. onCreate reads the start
 * position and an optional pushed item from the intent, and initialisePaging builds the fragment
 * list. InitPageTask then attaches the adapter and page listener on the UI thread, and
 * finishrefresh jumps to the chosen page. On Google TV only the chosen item is kept. Each page
 * change resends the analytics tags and broadcasts "pauseVideo".
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ldf.conf.TagHelper;
import com.ldf.tele7.R;
import com.ldf.tele7.adapter.FragListAdapter;
import com.ldf.tele7.custom.NonSwipeableFullscreenViewPager;
import com.ldf.tele7.dao.mobile.News;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ZapsterDetailsActivity extends DFPCommonFragmentActivity {

	private InitPageTask initPageTask;

	/**
	 * Index into listeZap and pager position at once; it starts from the "newsposition" extra and
	 * follows page selection.
	 */
	private int currentZap;
	/**
	 * Private copy that initialisePaging may grow with the pushed item at index 0, or cut down to
	 * one entry on Google TV.
	 */
	private List<News> listeZap;
	private List<Fragment> fragments;
	private NonSwipeableFullscreenViewPager viewPager;
	private FragListAdapter mPagerAdapter;

	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps currentZap in step with the pager before tagging, because xitiTag reads
			// listeZap at that index.
			currentZap = position;
			viewPager.setCurrentItem(position);
			reloadPub();
			// Entries with a null title have not been loaded yet; updateZap fills them in later,
			// so they are not tagged here.
			if (listeZap.get(currentZap).getTitre() != null) {
				xitiTag(position);
			}
			if (DataManager.getInstance(ZapsterDetailsActivity.this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			// Any open receiver registered for "pauseVideo" gets this broadcast whenever the page
			// changes.
			Intent i = new Intent("pauseVideo");
			sendBroadcast(i);

		}
	};

	/**
	 * Linear scan by ID that returns the first matching index, or -1 when the item is not in
	 * listeZap.
	 */
	private int findPositionNews(News news) {
		for (int i = 0; i < listeZap.size(); i++) {
			if (news.getID().equals(listeZap.get(i).getID())) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * True until the first onResume, so the resume that follows onCreate does not tag a second
	 * time after finishrefresh has already done so.
	 */
	private boolean skipCreateTag = true;
	private News pushedZapping = null;

	/**
	 * Called from onPostExecute once the adapter is set; false jumps to the page without
	 * scrolling.
	 */
	private synchronized void finishrefresh() {
		viewPager.setCurrentItem(currentZap, false);
		// Page 0 is already current after setAdapter, so onPageSelected does not fire for it and
		// the tag is sent here instead.
		if (currentZap == 0 && listeZap.get(currentZap).getTitre() != null) {
			xitiTag(currentZap);
		}
		findViewById(R.id.news_zapster_load).setVisibility(View.GONE);
	}

	private void initActionBar() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("Zapping");
	}

	private void initialisePaging() {
		try {
			fragments = new ArrayList<Fragment>();

			// Google TV gets a single page: either the pushed item or the entry at currentZap.
			if (DataManager.getInstance(this).isGoogleTv()) {
				if (pushedZapping != null) {
					boolean find = false;
					for (int i = 0; i < listeZap.size(); i++) {
						if (listeZap.get(i).getID().equals(pushedZapping.getID())) {
							currentZap = i;
							find = true;
							fragments.add(new ZapsterDetailsFragment(listeZap.get(i)));
							break;
						}
					}
					if (!find) {
						currentZap = 0;
						listeZap.add(0, pushedZapping);
						fragments.add(0, new ZapsterDetailsFragment(pushedZapping));
					}
				} else {
					fragments.add(new ZapsterDetailsFragment(listeZap.get(currentZap)));
				}
				// Cuts listeZap down to the chosen entry, e.g. with five items and a match at
				// index 3, currentZap is 3, listeZap becomes just that item and currentZap is
				// reset to 0.
				listeZap = new ArrayList<News>(listeZap.subList(currentZap, currentZap + 1));
				currentZap = 0;
			} else {
				if (pushedZapping != null) {
					boolean find = false;
					// With no break, every item gets a fragment, and if IDs repeat the last match
					// sets currentZap.
					for (int i = 0; i < listeZap.size(); i++) {
						if (listeZap.get(i).getID().equals(pushedZapping.getID())) {
							currentZap = i;
							find = true;
						}
						fragments.add(new ZapsterDetailsFragment(listeZap.get(i)));
					}

					// A pushed item that is not in the list is placed at the front of both lists
					// so that indexes stay aligned.
					if (!find) {
						currentZap = 0;
						listeZap.add(0, pushedZapping);
						fragments.add(0, new ZapsterDetailsFragment(pushedZapping));
					}
				} else {
					for (int i = 0; i < listeZap.size(); i++) {
						fragments.add(new ZapsterDetailsFragment(listeZap.get(i)));
					}

				}
			}

			viewPager = (NonSwipeableFullscreenViewPager) findViewById(R.id.newspager);
			// Keeps one page on each side of the current one alive.
			viewPager.setOffscreenPageLimit(1);

			mPagerAdapter = new FragListAdapter(getSupportFragmentManager(), fragments);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

		// Runs even if building the pages failed; onPostExecute catches its own errors.
		initPageTask = new InitPageTask();
		Utils.execute(initPageTask);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance closes at once instead of rebuilding its pages.
		if (savedInstanceState != null) {
			this.finish();
			return;
		}

		if (DataManager.getInstance(ZapsterDetailsActivity.this).isMobileRotationEnabled()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.news_zapster_activity);

		if (ZapsterListFragment.listArticle != null) {
			listeZap = new ArrayList<News>(ZapsterListFragment.listArticle);
		} else {
			listeZap = new ArrayList<News>();
		}
		// The pushed item, when present, replaces this position in initialisePaging.
		currentZap = getIntent().getIntExtra("newsposition", 0);
		pushedZapping = (News) getIntent().getSerializableExtra("zapping");

		initialisePaging();

		if (!DataManager.getInstance(this).isGoogleTv()) {
			// The tutorial opens unless the "Tuto"/"ZapViewed" preference equals "1".
			if (!UtilString.getPrefs(getApplicationContext(), "Tuto", "ZapViewed").equals("1")) {
				Intent tuto = new Intent(ZapsterDetailsActivity.this, TutoZapNewsActivity.class);
				tuto.putExtra("type", "zap");
				startActivity(tuto);
			}

		}
		initActionBar();
	}

	@Override
	protected void onDestroy() {
		if (initPageTask != null) {
			initPageTask.cancel(true);
		}
		try {
			super.onDestroy();
		} catch (IllegalArgumentException e) {

		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!skipCreateTag)
			xitiTag(currentZap);
		skipCreateTag = false;
	}

	/**
	 * Called by fragments once their item is loaded, so tags sent later from this activity have a
	 * title; entries that already have a title are left as they are.
	 */
	public void updateZap(News newNews) {
		int position = findPositionNews(newNews);

		if (position >= 0) {
			if (listeZap.get(position).getTitre() == null) {
				listeZap.set(position, newNews);
			}
		}
	}

	/**
	 * The background step does nothing; the adapter and listener are set in onPostExecute on the
	 * UI thread, after onCreate has finished.
	 */
	private class InitPageTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected synchronized void onPostExecute(Object result) {
			try {
				viewPager.setAdapter(mPagerAdapter);
				viewPager.setOnPageChangeListener(pageChange);
				finishrefresh();
			} catch (Exception e) {
				DataManager.showLogException(e);
			}
		}

		@Override
		protected Object doInBackground(Object... params) {

			return null;
		}

	}

	private String capptainActivity = "";

	public void xitiTag(int position) {
		Bundle b = new Bundle();
		b.putString("titre", listeZap.get(position).getTitre());
		capptainActivity = "ZappingDetail";
		Log.d("capptain-test", "Message :" + b.toString());
		TagHelper.getInstance(this).pushEvent("Contenu", null, null, null, listeZap.get(position).getID(), null,
				listeZap.get(position).getTitre(), null, "detail_zapping");
		// The item ID is parsed as an int, so it must be a numeric string.
		TagHelper.getInstance(this).pushATPage(Integer.parseInt(listeZap.get(position).getID()), "Fiche_Zapping",
				"Zapping", null, listeZap.get(position).getTitre(), listeZap.get(position).getPartage(), null, null,
				"Zapping", "", listeZap.get(position).getTitre());
		TagHelper.getInstance(this).pushAdjustEvent("detail_zapping");
	}
}
