/*
 * Pages through dossiers with one detail fragment each. The pages come from a copy of
 * DossiersListFragment.listDossiers, plus an optional dossier in the "dossiers" extra that is
 * prepended if it is not in the list. The start page is the "dossiersposition" extra unless the
 * extra dossier's index overrides it. InitPageTask attaches the adapter, installs the page-change
 * listener and then jumps to the start page, so a non-zero start runs through the listener while
 * finishrefresh covers page 0. The action bar title follows the current dossier's title, or
 * "Dossiers" when there is none.
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.FragListAdapter;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DossiersDetailActivity extends DFPCommonFragmentActivity {

	private ViewPager viewPager;
	private FragListAdapter mPagerAdapter;
	private List<Fragment> fragments;
	private InitPageTask initPageTask;
	private List<Dossier> listeDossier;
	private int currentDossier;
	/**
	 * Like the candidate pager, it cleans up the old index before moving, then sets the title,
	 * logs and reloads only when the new dossier has a title.
	 */
	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			try{
				((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).delDigiteka();
			}catch (Exception e){
			}
			currentDossier = position;
			viewPager.setCurrentItem(currentDossier);
			reloadPub();
			if (listeDossier.get(currentDossier).getTitre() != null) {
				getSupportActionBar().setTitle(String.valueOf(listeDossier.get(currentDossier).getTitre()));
				xitiTag(position);
				((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).reloadLigatus();
				((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).reloadDigiteka();
			}else{
				getSupportActionBar().setTitle("Dossiers");
			}

			if (DataManager.getInstance(DossiersDetailActivity.this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			System.gc();
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	/**
	 * This stays true until the first onResume ends, so that resume does not log; the first
	 * display is logged from finishrefresh or the page listener.
	 */
	private boolean skipCreateTag = true;

	/**
	 * A linear match on ID that returns the first index, or -1 if none matches; the argument's ID
	 * must not be null.
	 */
	private int findPositionDossier(Dossier mDossier) {

		for (int i = 0; i < listeDossier.size(); i++) {
			if (mDossier.getID().equals(listeDossier.get(i).getID())) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * The listener is already installed, so a jump to a non-zero page triggers pageChange. When
	 * the start is 0 the pager does not move, so this branch does the same title, logging and
	 * reload work itself.
	 */
	private synchronized void finishrefresh() {

		viewPager.setCurrentItem(currentDossier, false);

		if (currentDossier == 0
				&& listeDossier.get(currentDossier).getTitre() != null) {
			xitiTag(currentDossier);
			getSupportActionBar().setTitle(listeDossier.get(currentDossier).getTitre());
			((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).reloadLigatus();
			((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).reloadDigiteka();
			
			try{
				((DossierDetailFragment) mPagerAdapter.getItem(currentDossier - 1)).delDigiteka();
			}catch (Exception e){
				
			}
			try{
			((DossierDetailFragment) mPagerAdapter.getItem(currentDossier + 1)).delDigiteka();
			}catch (Exception e){
				
			}
		}else if (currentDossier == 0){
			getSupportActionBar().setTitle("Dossiers");
		}

		// The loading view is hidden whenever this method reaches its end.
		findViewById(R.id.news_zapster_load).setVisibility(View.GONE);

	}

	private void initActionBar() {
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF000000));
		getSupportActionBar().setLogo(R.drawable.tele7head);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		// Default title until a dossier is shown
		getSupportActionBar().setTitle("Dossiers");
	}

	/**
	 * Example: with list [A,B,C] and extra dossier B, the start page becomes 1. With extra dossier
	 * D, the list becomes [D,A,B,C] and the start page becomes 0. The list and the fragments are
	 * changed together so that their indices stay aligned.
	 */
	private void initialisePaging() {

		try {
			fragments = new ArrayList<Fragment>();
			if (listeDossier != null && listeDossier.size() != 0) {
				if (pushedDossier != null) {
					boolean dossiersflag = false;
					for (int i = 0; i < listeDossier.size(); i++) {
						// If IDs repeat, the last match becomes the start page.
						if (listeDossier.get(i).getID().equals(pushedDossier.getID())) {
							currentDossier = i;
							dossiersflag = true;
						}
						fragments.add(new DossierDetailFragment().setDossier((listeDossier.get(i))));
					}
					if (!dossiersflag) {
						currentDossier = 0;
						listeDossier.add(0, pushedDossier);
						fragments.add(0,new DossierDetailFragment().setDossier((pushedDossier)));
					}
				} else {
					// With no extra dossier, the intent position is kept as is.
					for (int i = 0; i < listeDossier.size(); i++) {
						fragments.add(new DossierDetailFragment().setDossier((listeDossier.get(i))));
					}
				}
			} else {
				// With an empty list, one fragment is added even when the extra dossier is null.
				// The list gains an entry only when that dossier is not null.
				fragments.add(new DossierDetailFragment().setDossier((pushedDossier)));
				if (pushedDossier != null) {
					currentDossier = 0;
					listeDossier.add(pushedDossier);
				}
			}

			viewPager = (ViewPager) findViewById(R.id.newspager);
			viewPager.setOffscreenPageLimit(1);
			mPagerAdapter = new FragListAdapter(getSupportFragmentManager(),
					fragments);
		} catch (Exception e) {
			DataManager.showLogException(e);
		}

		initPageTask = new InitPageTask();
		Utils.execute(initPageTask);
	}

	/**
	 * Holds the "dossiers" extra, or null when it is absent.
	 */
	private Dossier pushedDossier = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			finish();
		} else {
			if (DataManager.getInstance(DossiersDetailActivity.this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			setContentView(R.layout.dossiers_main);

			// Copying means the prepend in initialisePaging does not change the shared static
			// list.
			if (DossiersListFragment.listDossiers == null) {
				listeDossier = new ArrayList<>();
			} else {
				listeDossier = new ArrayList<>(DossiersListFragment.listDossiers);
			}

			currentDossier = getIntent().getIntExtra("dossiersposition", 0);
			pushedDossier = (Dossier) getIntent().getSerializableExtra("dossiers");

			initialisePaging();

			if(!UtilString.getPrefs(this, "Tuto", "DossiersViewed").equals("1")){
				Intent intent = new Intent(this, TutoZapNewsActivity.class);
				intent.putExtra("type", "dossiers");
				startActivity(intent);
			}

			initActionBar();
		}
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
			break;
		}
		return true;
	}

	private String capptainActivity = "";

	@Override
	public void onPause() {
		super.onPause();
		if("".equals(capptainActivity)){
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The title comes from the current dossier when the list is not empty and the dossier has
		// a title. Logging is skipped on the first resume.
		if(listeDossier != null && listeDossier.size() != 0 && listeDossier.get(currentDossier).getTitre() != null){
			if (!skipCreateTag) {
				xitiTag(currentDossier);
			}
			getSupportActionBar().setTitle(listeDossier.get(currentDossier).getTitre());
		}else{
			getSupportActionBar().setTitle("Dossiers");
		}

		// A failure here, such as no adapter or an out-of-range index, is only printed.
		try{
			((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).reloadLigatus();
			((DossierDetailFragment) mPagerAdapter.getItem(currentDossier)).reloadDigiteka();
		}catch(Exception e){
			e.printStackTrace();
		}
		skipCreateTag = false;
	}

	/**
	 * Only the upper bound is checked; the title and id come from the dossier at that position.
	 */
	public void xitiTag(int currentPosition){

		if(currentPosition>=listeDossier.size()){
			return;
		}

		Dossier dossier = listeDossier.get(currentPosition);

		Bundle params = new Bundle();
		params.putString("titre",dossier.getTitre());
		params.putString("id",String.valueOf(dossier.getID()));

		capptainActivity = "dossiersDetail";

		Log.d("capptain-test", "Message :" + params.toString());
	}

	/**
	 * Unlike the candidate pager, this task installs the listener before finishrefresh runs.
	 */
	private class InitPageTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Void doInBackground(Object... params) {
			return null;
		}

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
	}

}
