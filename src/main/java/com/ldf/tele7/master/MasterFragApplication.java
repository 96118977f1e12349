/*
 * Base activity for fragment screens that handles the app's return from background. On such a
 * resume it re-checks the version, re-initialises the menu, restarts the voting chrono and may
 * request an opening interstitial. On every resume it also shows a pending Batch in-app message
 * when Batch is not muted. The interstitial request is suppressed when one is already launched,
 * when setMustCall(false) was called on this instance, or once after the static
 * setHasToskipNextAd, which that skip consumes. The load callback waits for DidomiManager, shows
 * the ad only when the app is in the foreground and launched, and keeps Batch muted while it is
 * up. CustomApp's asked and shown flags are the state shared with onStop. Leaving the app,
 * detected in onStop, pushes profile info, pauses the chrono and flags a remote-control scan;
 * finishing the task root also flags the scan.
 */
package com.ldf.tele7.master;

import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.conf.ConfigMenu;
import com.ldf.conf.DfpManager;
import com.ldf.conf.TagHelper;
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.PreferencesHelper;
import com.ldf.tele7.ATInternetBatchIntegration;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.MenuManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.view.R;
import com.lanrovo.MadvertiseCustomEventInterstitial;
import com.mngads.util.MNGPreference;

import java.util.Date;

import kotlin.Unit;

import tv.sync.syncdisplay.SyncClient;

public class MasterFragApplication extends AppCompatActivity {
	/**
	 * Static, so a skip requested from any screen applies to the next qualifying resume of
	 * whichever activity comes first. It is cleared after one skip.
	 */
	public static boolean hasToSkipNextAd;
	private AdManagerInterstitialAd interstitial;
	/**
	 * Per-instance opt-out of the interstitial request, true until setMustCall(false).
	 */
	private boolean mustCall = true;

	/**
	 * Shared by every load from prepareInterstitial. Failure unmutes Batch and clears asked, so a
	 * later background return can try again.
	 */
	private InterstitialAdLoadCallback adListener = new InterstitialAdLoadCallback() {
        
		@Override
		public void onAdFailedToLoad(@NonNull LoadAdError i) {
			super.onAdFailedToLoad(i);
			Batch.Messaging.setDoNotDisturbEnabled(false);
			CustomApp.setInterstitialAsked(false);
		}
		
		@Override
		public void onAdLoaded(@NonNull InterstitialAd ad) {
			super.onAdLoaded(ad);
			// Display waits for DidomiManager to be ready. When consent still has to be collected,
			// nothing is shown and the flags stay as they are.
			DidomiManager.onReadyListener(() -> {
				if (!DidomiManager.getShouldConsentBeCollected()) {
					// Rechecked at load completion, since the app may have gone to background
					// during the load. In that case the flags are cleared rather than showing the
					// ad.
					if (!CustomApp.isInBackground() && CustomApp.isAppLaunched()) {
						CustomApp.setInterstitialShown(true);
						CustomApp.updateLastInterstitialShown(MasterFragApplication.this);
						// Attached before show so that dismissal always unmutes Batch and clears
						// both flags.
						ad.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								super.onAdDismissedFullScreenContent();
								Batch.Messaging.setDoNotDisturbEnabled(false);
								CustomApp.setInterstitialShown(false);
								CustomApp.setInterstitialAsked(false);
								getIntent().putExtra("fromIntertitial", true);
							}
						});
						ad.show(MasterFragApplication.this);
						// Muted once the ad is shown, so onResume's pending-message check does not
						// pop a Batch message over it.
						Batch.Messaging.setDoNotDisturbEnabled(true);
					} else {
						CustomApp.setInterstitialShown(false);
						CustomApp.setInterstitialAsked(false);
					}
				}
				return Unit.INSTANCE;
			});
		}
    };
    
    /**
     * Makes the next resume that would request an interstitial skip it, once.
     */
    public static void setHasToskipNextAd()
    {
    	hasToSkipNextAd = true;
    }
    
    @Override
	public void finish() {
    	if(isTaskRoot()) {
    		CustomApp.setAppFinishing();
			// Finishing the root also flags the remote-control manager to scan again, as going to
			// background does in onStop.
			TeleCommandeManager.getInstance(this).setScanNeeded(true);
		}
		super.finish();
	}
    
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ATInternetBatchIntegration.handleIntent(getIntent());
		// Each activity starts with Batch messages unmuted.
		Batch.Messaging.setDoNotDisturbEnabled(false);
		FacebookSdk.sdkInitialize(this);

	}

	@Override
	protected void onDestroy()
	{
		// A sync2ad value of 1 or more enables SyncClient. onResume uses the same test, so attach
		// and detach pair up.
		if (PreferencesHelper.getInstance(this).getInt("GLOBAL_NAMESPACE", "sync2ad",0) >= 1)
		SyncClient.removeView((ViewGroup) findViewById(android.R.id.content));
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent newIntent)
    {
    	super.onNewIntent(newIntent);
		ATInternetBatchIntegration.handleIntent(newIntent);
		runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		CustomApp.setInvisible();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (PreferencesHelper.getInstance(this).getInt("GLOBAL_NAMESPACE", "sync2ad",0) >= 1)
		SyncClient.setView((ViewGroup) findViewById(android.R.id.content));

		// Reset la dernier calendar utilisé (pour etre sur d'avoir la bonne date)
		UtilString.resetCalendar();

		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.app_id_facebook));
		// CustomApp is told this activity is visible only after this block, so the check sees the
		// state from before this resume.
		if (CustomApp.isInBackground()) {
			String currentUrl = ConfigMenu.getUrlConfig(this);
			CustomApp.log("---VERSION check");
			VersionApplication.getInstance().checkVersion(this, this, currentUrl, true);

			CustomApp.log("---CHRONO restart");
			MenuManager.getInstance(getApplicationContext()).initMenu();
			VotingApplication.getInstance().restartChrono();

			// Requires no interstitial launched and mustCall true. Then either a request is made
			// with asked set first, or a pending skip is consumed instead.
			if (!CustomApp.isInterstitialLaunched() && mustCall) {
				if(!hasToSkipNextAd) {
					CustomApp.setInterstitialAsked(true);
					prepareInterstitial();
				} else {
					// Consumed here, so the skip covers one background return only.
					hasToSkipNextAd = false;
				}
			}
		}
		CustomApp.setVisible(this);
		// While an interstitial holds Batch muted, pending messages wait for a later resume.
		if (!Batch.Messaging.isDoNotDisturbEnabled())
		{
			BatchMessage nextPendingMessage = Batch.Messaging.popPendingMessage(); // will be null if no message is pending
			if (nextPendingMessage != null)
			{
				Batch.Messaging.show(this, nextPendingMessage);
			}
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// A stop while an interstitial is shown is not treated as leaving the app.
		if (!CustomApp.isInterstitialShown()) {
			if (CustomApp.checkIfAppJustGoInBackground(this)) {
				// Runs only when CustomApp reports the app has just gone to background, so these
				// three steps happen once per departure rather than once per screen change.
				TagHelper.getInstance(getApplicationContext()).pushProfileInfo();
				VotingApplication.getInstance().pauseChrono(this);
				TeleCommandeManager.getInstance(this).setScanNeeded(true);
			}
		}
	}
	
	public void prepareInterstitial() {
		String adUnit;
		
		if(DataManager.getInstance(this).isMobile())
		{
			adUnit = DfpManager.listTagMob.get("Ouverture");
		} else if(DataManager.getInstance(this).isGoogleTv())
			adUnit = DfpManager.listTagGTV.get("Ouverture");
		else {
			adUnit = DfpManager.listTagTab.get("Ouverture");
		}
		// "".equals(null) is false, so a null unit passes the first test and is stopped by the
		// null check. Either way no request is made for a missing or empty unit.
		if (!"".equals(adUnit) && adUnit != null && CustomApp.shouldShowInterstitial(this)) {
			LoggerManager.getInstance(this).addLog(this, new LogItem(LogType.DFP_INTER, new Date().getTime(),
					adUnit));

			// Location is optional. getLastKnownLocation may return null, or throw
			// SecurityException without permission, and the request proceeds without it.
			Location loc = null;
			try {
				LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
				loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
				android.util.Log.e(this.getClass().getName(), "Can't get location for DFP");
			}

				AdManagerAdRequest.Builder builderPub = new AdManagerAdRequest.Builder();
				Bundle bundle = new Bundle();
				bundle.putString("consentFlag", "2");
				builderPub.addCustomEventExtrasBundle(MadvertiseCustomEventInterstitial.class, bundle);
				builderPub.addCustomTargeting("appversion", "5.6.30");
				builderPub.addCustomTargeting("mobappversion", "tv7_android_5.6.30");
				builderPub.addCustomTargeting("madvertise", "1");
				// MNGPreference is given the location even when it is null.
				new MNGPreference().setLocation(loc, 2, this);
				if(loc != null) {
					builderPub.setLocation(loc);
				}
			// A synchronous failure of load gets the same asked reset as an asynchronous failure,
			// and is reported to Crashlytics.
			try {
				InterstitialAd.load(this, adUnit, builderPub.build(), adListener);
			} catch (Exception e) {
				CustomApp.setInterstitialAsked(false);
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}
	}

	/**
	 * Passing false stops this instance from requesting interstitials on later background returns,
	 * until it is set back to true.
	 */
	public void setMustCall(boolean mustCall)
	{
		this.mustCall = mustCall;
	}
}
