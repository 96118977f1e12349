/*
 * Base activity that handles the app's return from background. When CustomApp reports the app as
 * in background at resume time, it re-runs the version check, restarts the voting chrono and may
 * request an opening interstitial ad. The load callback waits for DidomiManager, then shows the ad
 * only if the app is in the foreground and launched, and mutes Batch in-app messages while the ad
 * is up. CustomApp's asked and shown flags are the shared state: they are set around the request,
 * reset on failure, dismissal or an aborted show, and read by onStop. The sync2ad preference
 * decides whether SyncClient is attached to the content view in onResume and detached in
 * onDestroy.
 */
package com.ldf.tele7.master;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.batch.android.Batch;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.conf.ConfigMenu;
import com.ldf.conf.DfpManager;
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.PreferencesHelper;
import com.ldf.tele7.ATInternetBatchIntegration;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.lanrovo.MadvertiseCustomEventInterstitial;
import com.mngads.util.MNGPreference;

import java.util.Date;

import kotlin.Unit;

import tv.sync.syncdisplay.SyncClient;

public class MasterApplication extends AppCompatActivity {
	
	/**
	 * One callback serves every request made by prepareInterstitial, so its flag resets apply
	 * whichever resume started the load.
	 */
	private InterstitialAdLoadCallback adListener = new InterstitialAdLoadCallback() {

		@Override
		public void onAdFailedToLoad(@NonNull LoadAdError i) {
			super.onAdFailedToLoad(i);
			// Unmutes Batch and clears asked, so a later background return can request again.
			Batch.Messaging.setDoNotDisturbEnabled(false);
			CustomApp.setInterstitialAsked(false);
		}

		@Override
		public void onAdLoaded(@NonNull InterstitialAd ad) {
			super.onAdLoaded(ad);
			// Display waits for DidomiManager to be ready. When consent still has to be collected,
			// nothing is shown and the flags are left as they are.
			DidomiManager.onReadyListener(() -> {
				if (!DidomiManager.getShouldConsentBeCollected()) {
					// Checked when the load completes rather than when it was requested, because
					// the user may have left the app in between. In that case the flags are
					// cleared instead of showing.
					if (!CustomApp.isInBackground() && CustomApp.isAppLaunched()) {
						// Set before show so that onStop, while the ad covers the screen, skips
						// its background handling.
						CustomApp.setInterstitialShown(true);
						CustomApp.updateLastInterstitialShown(MasterApplication.this);
						// The callback is attached before show so that dismissal is always caught
						// and resets the flags.
						ad.setFullScreenContentCallback(new FullScreenContentCallback()
						{
							@Override
							public void onAdDismissedFullScreenContent() {
								super.onAdDismissedFullScreenContent();
								Batch.Messaging.setDoNotDisturbEnabled(false);
								CustomApp.setInterstitialShown(false);
								CustomApp.setInterstitialAsked(false);
								// Tags this activity's intent with the key spelled
								// "fromIntertitial"; any reader must use the same spelling.
								getIntent().putExtra("fromIntertitial", true);
							}
						});
						ad.show(MasterApplication.this);
						Batch.Messaging.setDoNotDisturbEnabled(true);
					} else {
						CustomApp.setInterstitialShown(false);
						CustomApp.setInterstitialAsked(false);
					}
				}
				// The Kotlin lambda must return Unit.
				return Unit.INSTANCE;
			});
		}
	};
	
	/**
	 * Picks the "Ouverture" ad unit for mobile, then Google TV, else tablet. If CustomApp allows
	 * an interstitial, it logs the request, attaches the last known location if available, and
	 * starts an asynchronous load whose result arrives in adListener.
	 */
	private void prepareInterstitial() {
		String adUnit;
		
		if(DataManager.getInstance(this).isMobile())
		{
			adUnit = DfpManager.listTagMob.get("Ouverture");
		} else if(DataManager.getInstance(this).isGoogleTv())
			adUnit = DfpManager.listTagGTV.get("Ouverture");
		else {
			adUnit = DfpManager.listTagTab.get("Ouverture");
		}
		if (CustomApp.shouldShowInterstitial(this)) {
			LoggerManager.getInstance(this).addLog(this, new LogItem(LogType.DFP_INTER, new Date().getTime(),
					adUnit));

			// Location is optional. getLastKnownLocation may return null, or throw
			// SecurityException without permission, and the request goes on without it.
			Location loc = null;
			try {
				LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
				loc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (Exception e) {
				android.util.Log.e(this.getClass().getName(), "Can't get location for DFP");
			}

			AdManagerAdRequest.Builder builderPub = new AdManagerAdRequest.Builder();
			Bundle bundle = new Bundle();
			// These extras reach only the Madvertise custom interstitial adapter.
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

	@Override
	public void finish() {
		// Only the last activity of the task marks the app as finishing; finishing an inner screen
		// leaves the app running.
		if (isTaskRoot()) {
			CustomApp.setAppFinishing();
		}
		super.finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ATInternetBatchIntegration.handleIntent(getIntent());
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
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ATInternetBatchIntegration.handleIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with setVisible at the end of onResume.
		CustomApp.setInvisible();
	}

	@Override
	protected void onResume() {
		// Reset la dernier calendar utilisé (pour etre sur d'avoir la bonne date)
		UtilString.resetCalendar();
		super.onResume();

		if (PreferencesHelper.getInstance(this).getInt("GLOBAL_NAMESPACE", "sync2ad",0) >= 1)
			SyncClient.setView((ViewGroup) findViewById(android.R.id.content));

		AppEventsLogger.activateApp(getApplicationContext(), getString(R.string.app_id_facebook));
		// CustomApp is told this activity is visible only after this block, so this check sees the
		// state from before this resume.
		if (CustomApp.isInBackground()) {
			String currentUrl = ConfigMenu.getUrlConfig(this);
			CustomApp.log("---VERSION check");
			VersionApplication.getInstance().checkVersion(this, this, currentUrl, true);

			CustomApp.log("---CHRONO restart");
			VotingApplication.getInstance().restartChrono();

			// No new request while an interstitial is launched. asked is set before the load and
			// cleared again on failure, dismissal or an aborted show.
			if (!CustomApp.isInterstitialLaunched()) {
				CustomApp.setInterstitialAsked(true);
				prepareInterstitial();
			}
		}
		CustomApp.setVisible(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// When an interstitial is shown it covers this activity, so a stop then is not treated as
		// leaving the app and the chrono keeps running.
		if (!CustomApp.isInterstitialShown()) {
			if (CustomApp.checkIfAppJustGoInBackground(this)) {
				CustomApp.log("---CHRONO pause");
				VotingApplication.getInstance().pauseChrono(this);
			}
		}
	}
}
