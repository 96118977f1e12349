/*
 * Gallery screen that requests an opening interstitial ad each time the app comes back from the
 * background, and records foreground and background changes in CustomApp. On resume from the
 * background it checks the app version, restarts the voting chrono and, if no interstitial is
 * launched yet, sets the asked flag and builds an Ad Manager request. When the load succeeds, the
 * ad is shown only after the consent manager is ready and reports that no consent needs
 * collecting. The shared CustomApp flags for asked and shown are cleared on failure, on dismissal
 * or when the app is no longer in front. Batch in-app messages are suppressed while the ad is on
 * screen.
 */
package com.ldf.tele7.master;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.batch.android.Batch;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ldf.conf.ConfigMenu;
import com.ldf.conf.DfpManager;
import com.ldf.lamosel.gallery.GalleryPhotos;
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.tele7.manager.DataManager;
import com.lanrovo.MadvertiseCustomEventInterstitial;
import com.mngads.util.MNGPreference;

import java.util.Date;

import kotlin.Unit;

public class MasterGalleryPhotos extends GalleryPhotos {

  /**
   * Load callback shared by every request from this activity. A failure clears the asked flag so a
   * later resume can request again, and turns Batch messages back on.
   */
  private final InterstitialAdLoadCallback adListener = new InterstitialAdLoadCallback () {
    @Override public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
      super.onAdFailedToLoad(loadAdError);
      CustomApp.setInterstitialAsked(false);
      Batch.Messaging.setDoNotDisturbEnabled(false);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        super.onAdLoaded(ad);
        // Display waits for the consent manager to be ready. If consent still has to be collected,
        // neither branch runs and the flags stay as they were.
        DidomiManager.onReadyListener(() -> {
            if (!DidomiManager.getShouldConsentBeCollected()) {
                // The app may have gone to the background or not be launched by the time the ad
                // arrives. In that case the ad is dropped and both flags are reset.
                if (!CustomApp.isInBackground() && CustomApp.isAppLaunched()) {
                    CustomApp.setInterstitialShown(true);
                    CustomApp.updateLastInterstitialShown(MasterGalleryPhotos.this);
                    // The callback is attached before show() so that dismissal clears the flags
                    // and turns Batch messages back on.
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Batch.Messaging.setDoNotDisturbEnabled(false);
                            CustomApp.setInterstitialShown(false);
                            CustomApp.setInterstitialAsked(false);
                            // Marks the activity's own intent so later reads can tell that it is
                            // returning from the ad.
                            getIntent().putExtra("fromIntertitial", true);
                        }
                    });
                    ad.show(MasterGalleryPhotos.this);
                    // Batch in-app messages are held back while the ad covers the screen.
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
     * Picks the "Ouverture" ad unit from the tag map for the device type: mobile first, then
     * Google TV, otherwise tablet. A request is made only when CustomApp.shouldShowInterstitial
     * allows it.
     */
    private void prepareInterstitial() {
        String idInterstitiel;
        if (DataManager.getInstance(this).isMobile()) {
            idInterstitiel = DfpManager.listTagMob.get("Ouverture");
        } else if(DataManager.getInstance(this).isGoogleTv()) {
            idInterstitiel = DfpManager.listTagGTV.get("Ouverture");
        } else {
            idInterstitiel = DfpManager.listTagTab.get("Ouverture");
        }
        if (CustomApp.shouldShowInterstitial(this)) {

            LoggerManager.getInstance(this).addLog(this, new LogItem(LogType.DFP_INTER, new Date().getTime(), idInterstitiel));

            Location currentLocation = null;
            // Any failure here, such as a missing location permission, is caught. The location
            // then stays null and the request goes ahead without it.
            try {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                currentLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Log.e(getClass().getName(), "Can't get location for DFP");
            }

            AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
            Bundle params = new Bundle();
            params.putString("consentFlag", "2");
            // Extras for the Madvertise custom event, carrying the fixed consent flag "2".
            adRequestBuilder.addCustomEventExtrasBundle(MadvertiseCustomEventInterstitial.class, params);

            MNGPreference mngPreference = new MNGPreference();
            adRequestBuilder.addCustomTargeting("appversion", "5.6.30");
            adRequestBuilder.addCustomTargeting("mobappversion", "tv7_android_5.6.30");
            adRequestBuilder.addCustomTargeting("madvertise", "1");

            // The location is passed here even when it is null, but the Ad Manager request
            // receives it only when it is non-null.
            mngPreference.setLocation(currentLocation, 2, this);
            if (currentLocation != null) {
                adRequestBuilder.setLocation(currentLocation);
            }

            // A failure thrown synchronously never reaches adListener, so the asked flag is
            // cleared here and the exception goes to Crashlytics.
            try {
                InterstitialAd.load(this,
                        idInterstitiel,
                        adRequestBuilder.build(),
                        adListener);
            } catch (Exception e) {
                CustomApp.setInterstitialAsked(false);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override public void finish() {
        // The app is marked as finishing only when this activity is the last one in its task.
        if (isTaskRoot()) CustomApp.setAppFinishing();
        super.finish();
    }

	@Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any do-not-disturb state left behind by an earlier ad display.
        Batch.Messaging.setDoNotDisturbEnabled(false);
	}

	@Override
	public void onPause() {
		super.onPause();
        // Pairs with CustomApp.setVisible in onResume.
        CustomApp.setInvisible();
	}

	@Override
	public void onResume() {
		super.onResume();
        // The background state is tested before setVisible runs at the end of this method, so it
        // reflects the previous pause and stop.
        if (CustomApp.isInBackground()) {
            String url = ConfigMenu.getUrlConfig(this);
            CustomApp.log("---VERSION check");
            VersionApplication.getInstance().checkVersion(this, this, url, true);
            CustomApp.log("---CHRONO restart");
            VotingApplication.getInstance().restartChrono();

            if (!CustomApp.isInterstitialLaunched()) {
                CustomApp.setInterstitialAsked(true);
                prepareInterstitial();
            }
        }
        CustomApp.setVisible(this);
	}

    @Override protected void onStop() {
        super.onStop();
        // Showing an ad also stops this activity. The chrono is paused only when no ad is shown
        // and CustomApp confirms that the app itself just went to the background.
        if (!CustomApp.isInterstitialShown() && CustomApp.checkIfAppJustGoInBackground(this)) {
            CustomApp.log("---CHRONO pause");
            VotingApplication.getInstance().pauseChrono(this);
        }
    }

}
