/*
 * Pages through the candidates of one dossier, with one fiche fragment per candidate, starting at
 * the "position" intent extra. onCreate builds the fragments and the adapter, but the adapter is
 * attached to the pager only in InitPageTask's onPostExecute. That callback jumps to the start
 * page and then installs the page-change listener. On each page change, the old page's delDigiteka
 * runs, then the new page is logged and reloaded, and the rotation preference is applied again.
 */
package com.ldf.tele7.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.FragListAdapter;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.DossierCandidat;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.master.DFPCommonFragmentActivity;
import com.ldf.tele7.utils.ImageUtils;
import com.ldf.tele7.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DossiersCandidatsFicheActivity extends DFPCommonFragmentActivity {

	private ViewPager viewPager;
	private FragListAdapter mPagerAdapter;
	private List<Fragment> fragments;
	private InitPageTask initPageTask;
	private List<DossierCandidat> listeCandidat;
	private int currentCandidat;
	private Dossier mDossier;

	/**
	 * delDigiteka must run on the old index before currentCandidat is overwritten; any failure
	 * there is ignored.
	 */
	private ViewPager.OnPageChangeListener pageChange = new ViewPager.OnPageChangeListener() {
		public void onPageSelected(int position) {
			try{
				((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat)).delDigiteka();
			}catch (Exception e){
			}
			currentCandidat = position;
			viewPager.setCurrentItem(currentCandidat);
			reloadPub();
			// Only candidates that have a title are logged and reloaded.
			if (listeCandidat.get(currentCandidat).getTitre() != null) {
				xitiTag(position);
				((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat)).reloadLigatus();
				((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat)).reloadDigiteka();
			}
			// The orientation follows the rotation preference again on every page change.
			if (DataManager.getInstance(DossiersCandidatsFicheActivity.this).isMobileRotationEnabled()) {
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
	 * The page-change listener is installed only after this call, so this jump fires no selection
	 * callback. Reloads and neighbour cleanup happen here only when the start page is 0.
	 */
	private synchronized void finishrefresh() {

		viewPager.setCurrentItem(currentCandidat, false);

		if (currentCandidat == 0
				&& listeCandidat.get(currentCandidat).getTitre() != null) {
			((DossierCandidatFicheFragment) mPagerAdapter
					.getItem(currentCandidat)).reloadLigatus();
			((DossierCandidatFicheFragment) mPagerAdapter
					.getItem(currentCandidat)).reloadDigiteka();
			// Neighbour lookups are wrapped because an index outside the fragment list throws;
			// such a failure is ignored.
			try{
				((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat - 1)).delDigiteka();
			}catch (Exception e){
				
			}
			try{
			((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat + 1)).delDigiteka();
			}catch (Exception e){
				
			}
		}
	}

	private void initActionBar() {
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF000000));
		getSupportActionBar().setLogo(R.drawable.tele7head);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		if (mDossier != null && mDossier.getTitre() != null) {
			getSupportActionBar().setTitle(mDossier.getTitre());
		} else {
			getSupportActionBar().setTitle("Candidats");
		}

	}

	/**
	 * Each fragment gets the whole dossier plus its candidate index. The offscreen limit keeps one
	 * page on each side alive. The adapter is not attached here.
	 */
	private void initialisePaging() {

		try {
			fragments = new ArrayList<Fragment>();

			for (int i = 0; i < listeCandidat.size(); i++) {
				fragments.add(new DossierCandidatFicheFragment().setCandidat((mDossier), i));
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A restored instance closes itself instead of rebuilding from saved state.
		if (savedInstanceState != null) {
			finish();
		} else {
			if (DataManager.getInstance(DossiersCandidatsFicheActivity.this).isMobileRotationEnabled()) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}

			setContentView(R.layout.dossiers_candidats_main);
			// The "dossier" extra is required, because its candidate list is read immediately. The
			// position defaults to 0.
			currentCandidat = getIntent().getIntExtra("position", 0);
			mDossier = (Dossier) getIntent().getSerializableExtra("dossier");
			listeCandidat = new ArrayList<>(mDossier.getCandidatsList());
			initialisePaging();

			// The tutorial opens until the "DossierCandidatsViewed" preference equals "1"; this
			// class only reads it.
			if(!UtilString.getPrefs(getApplicationContext(), "Tuto", "DossierCandidatsViewed").equals("1")){
				Intent intent = new Intent(this, TutoZapNewsActivity.class);
				intent.putExtra("type", "dossiers_candidats");
				startActivity(intent);
			}

			ImageView headImage = (ImageView) findViewById(R.id.dossierHeaderImage);

			// The large-screen check picks which header image field is used.
			if (DataManager.getInstance(getApplication()).isXLarge()) {
				ImageUtils.setLogo(this, headImage, mDossier.getImageEmission());
			} else {
				ImageUtils.setLogo(this, headImage, mDossier.getImageEmissionMobile());
			}

			initActionBar();

		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling means the task's onPostExecute will not touch the pager after destruction.
		if (initPageTask != null) {
			initPageTask.cancel(true);
		}
		// An IllegalArgumentException from the superclass teardown is ignored.
		try {
			super.onDestroy();
		} catch (IllegalArgumentException e) {
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up/home closes the screen, and every item is reported as handled.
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

		// Logging and reloading happen before super.onResume; a failure, such as the adapter not
		// yet existing, is only printed.
		xitiTag(currentCandidat);

		try{
			((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat)).reloadLigatus();
			((DossierCandidatFicheFragment) mPagerAdapter.getItem(currentCandidat)).reloadDigiteka();
		}catch(Exception e){
			e.printStackTrace();
		}

		super.onResume();
	}

	/**
	 * Only the upper bound is checked. The logged bundle carries the dossier title and id plus the
	 * candidate's title.
	 */
	public void xitiTag(int currentPosition){

		if(currentPosition>=listeCandidat.size()){
			return;
		}

		Bundle params = new Bundle();
		params.putString("titre",mDossier.getTitre());
		params.putString("id",String.valueOf(mDossier.getID()));
		params.putString("candidat",listeCandidat.get(currentPosition).getTitre());

		capptainActivity = "dossiersCandidatsFiche";

		Log.d("capptain-test", "Message :" + params.toString());
	}

	/**
	 * The background step does nothing, so the task only delays attaching the adapter to a later
	 * UI-thread callback after onCreate.
	 */
	private class InitPageTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected Object doInBackground(Object... params) {
			return null;
		}

		@Override
		protected synchronized void onPostExecute(Object result) {
			try {
				// The order is adapter, then the jump to the start page, then the listener.
				viewPager.setAdapter(mPagerAdapter);
				finishrefresh();
				viewPager.setOnPageChangeListener(pageChange);
			} catch (Exception e) {
				DataManager.showLogException(e);
			}
		}
	}

}
