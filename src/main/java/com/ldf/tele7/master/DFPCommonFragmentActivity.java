/*
 * Base activity that shows an Ad Manager banner in the layout's pubLayout container. onPostCreate
 * finds the container; onResume and every configuration change call reloadPub, which discards any
 * previous banner, looks up the ad unit and sizes in DfpManager by the runtime class name and
 * device type (phone, Google TV, or tablet by orientation), and starts a load. The shared listener
 * clears isLoading when the load ends and shows or hides the container, while setPubVisible lets
 * subclasses keep it hidden. A subclass without a pubLayout view or a DfpManager entry requests no
 * banner.
 */
package com.ldf.tele7.master;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ldf.conf.DfpManager;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.lanrovo.MadvertiseCustomEventBanner;
import com.mngads.util.MNGPreference;

import java.util.Date;

public class DFPCommonFragmentActivity extends CommonFragmentActivity {

	
	AdManagerAdView adView;
	
	/**
	 * Set just before loadAd and cleared by the listener on load, failure or close, and by
	 * onPostCreate; while it is true, reloadPub returns at once.
	 */
	protected boolean isLoading;
	LinearLayout pubLayout;
	
	/**
	 * Kept even when the container does not exist yet, so onAdLoaded respects a hide request made
	 * earlier.
	 */
	boolean isPubVisible = true;
	
	private AdListener adListener = new AdListener() {
		
		@Override
		public void onAdClosed() {
			isLoading = false;
		}
		
		@Override
		public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
			super.onAdFailedToLoad(loadAdError);
			// On failure the container is emptied and collapsed so it leaves no blank space.
			if (pubLayout != null) {
				pubLayout.removeAllViews();
				pubLayout.setVisibility(View.GONE);
			}
			isLoading = false;
		}
		
		@Override
		public void onAdLoaded() {
			isLoading = false;
			try {
				if (pubLayout != null && isPubVisible) {
					pubLayout.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				DataManager.showLogException(e);
			}
		}
	};
	
	/**
	 * Created on the main thread, so reloadPub runs there after the current message has been
	 * handled.
	 */
	private Handler refreshPub = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			reloadPub();
		}
	};
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A tablet's banner sizes depend on orientation, so the banner is rebuilt after each
		// configuration change.
		refreshPub.sendEmptyMessage(0);
	}
	
	@Override
	protected void onDestroy() {
		// Failures during teardown are caught so that super.onDestroy still runs.
		try {
			if (adView != null) {
				adView.destroy();
			}
			if (pubLayout != null && pubLayout.getChildCount() > 0) {
				if(adView != null) {
					pubLayout.removeView(adView);
				}
				
			}
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
		try {
			super.onDestroy();
		} catch (Exception e) {
			DataManager.showLogException(e);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Without this, getIntent would keep returning the intent that first started the activity.
		setIntent(intent);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		try {
			isLoading = false;
			// Null when the layout has no pubLayout view; a view of another type throws and is
			// also turned into null. Either way reloadPub never loads an ad.
			pubLayout = (LinearLayout) findViewById(R.id.pubLayout);
		} catch (Exception e) {
			pubLayout = null;
			adView = null;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		reloadPub();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	public void reloadPub() {
		// Also returns while a load is pending, so a resume or rotation during a load skips the
		// reload.
		if (pubLayout == null || isLoading) {
			Log.e(getClass().getName(),"No pubLayout");
			return;
		}
		// The old banner is destroyed and the container stays hidden until the new load succeeds.
		if (adView != null) {
			adView.destroy();
			pubLayout.removeAllViews();
			pubLayout.setVisibility(View.GONE);
		}
		
		String tag;
		AdSize[] sizes;
		// The lookup key is the runtime class name, so each subclass needs its own DfpManager
		// entry.
		if (DataManager.getInstance(this).isMobile()) {
			tag = DfpManager.listTagMob.get(getClass().getName());
			sizes = DfpManager.listSizeMob.get(getClass().getName());
		} else if (DataManager.getInstance(this).isGoogleTv()) {
			tag = DfpManager.listTagGTV.get(getClass().getName());
			sizes = DfpManager.listSizeGTV.get(getClass().getName());
		} else {
			tag = DfpManager.listTagTab.get(getClass().getName());
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				sizes = DfpManager.listSizeTabPort.get(getClass().getName());
			} else {
				sizes = DfpManager.listSizeTabLand.get(getClass().getName());
			}
			
		}
		if (tag == null) {
			Log.e(getClass().getName(),"No tag Mapping");
			return;
		}
		
		
		adView = new AdManagerAdView(this);
		adView.setAdUnitId(tag);

        adView.setAdSizes(sizes);

		adView.setAdListener(adListener);

		isLoading = true;

		Location loc = null;
		// Uses the network provider's last known fix; any exception, for example a missing
		// permission, leaves loc null and the request goes out without a location.
		try {
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} catch (Exception e) {
			Log.e(getClass().getName(), "Can't get location for DFP");
		}
		AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();

		Bundle extras = new Bundle();
		extras.putString("consentFlag", "2");
		builder.addCustomEventExtrasBundle(MadvertiseCustomEventBanner.class, extras);

		builder.addCustomTargeting("appversion", "5.6.30");
		builder.addCustomTargeting("mobappversion", "tv7_android_5.6.30");
        builder.addCustomTargeting("madvertise", "1");

		MNGPreference mngPreference = new MNGPreference();
		mngPreference.setLocation(loc, 2, this);
		if (loc != null)
			builder.setLocation(loc);

		// The request is logged with its ad unit and a timestamp before loading starts.
		LoggerManager.getInstance(this).addLog(this, new LogItem(LogType.DFP_BANNER, new Date().getTime(), tag));
		
		adView.loadAd(builder.build());
		// Added right away; if an earlier banner was replaced, the container stays GONE until
		// onAdLoaded makes it visible.
		pubLayout.addView(adView);
	}


	/**
	 * Affiche ou non le layout contenant la pub
	 */
	public void setPubVisible(boolean isPubVisible) {
		this.isPubVisible = isPubVisible;
		if (pubLayout == null)
			return;
		
		// Showing does not wait for a loaded ad, so the container can appear while it is still
		// empty.
		if (isPubVisible) {
			pubLayout.setVisibility(View.VISIBLE);
		} else {
			pubLayout.setVisibility(View.GONE);
		}
	}
}
