/*
 * Landing page with a black action bar that shows the logo and an up button, where up closes the
 * page. Each return from the background triggers a version check, a voting-chrono restart and, if
 * none is launched yet, a request for an opening interstitial. Display of a loaded ad waits for
 * the consent manager and happens only when no consent needs collecting and the app is launched
 * and in front. Shared CustomApp flags track whether an interstitial is asked for or shown.
 * Lifecycle hooks report visibility and background transitions to CustomApp, and Batch in-app
 * messages are held back while the ad is on screen.
 */
package com.ldf.tele7.master;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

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
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.logger.data.LogItem;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.lanrovo.MadvertiseCustomEventInterstitial;
import com.mngads.util.MNGPreference;

import java.util.Date;

import kotlin.Unit;

public class MasterLandingPageActivity extends LandingPageActionBarActivity {

    /**
     * Callback for every interstitial request from this page. A failed load turns Batch messages
     * back on and clears the asked flag, so the next resume from the background can try again.
     */
    private InterstitialAdLoadCallback adListener = new InterstitialAdLoadCallback() {
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            Batch.Messaging.setDoNotDisturbEnabled(false);
            CustomApp.setInterstitialAsked(false);
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            super.onAdLoaded(interstitialAd);
            // Runs once the consent manager is ready. When consent still has to be collected,
            // nothing is shown and the asked flag stays set.
            DidomiManager.onReadyListener(() -> {
                if (!DidomiManager.getShouldConsentBeCollected()) {
                    // Covers the app going to the background or not being launched while the ad
                    // loaded. The ad is dropped and both flags are cleared.
                    if (!CustomApp.isInBackground() && CustomApp.isAppLaunched()) {
                        CustomApp.setInterstitialShown(true);
                        CustomApp.updateLastInterstitialShown(MasterLandingPageActivity.this);
                        // Set before show() so that closing the ad resets the flags and turns
                        // Batch messages back on.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Batch.Messaging.setDoNotDisturbEnabled(false);
                                CustomApp.setInterstitialShown(false);
                                CustomApp.setInterstitialAsked(false);
                                // Leaves a marker on this activity's intent saying it is returning
                                // from the interstitial.
                                getIntent().putExtra("fromIntertitial", true);
                            }
                        });
                        interstitialAd.show(MasterLandingPageActivity.this);
                        // Suppresses Batch in-app messages for as long as the ad stays on screen.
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
     * Chooses the "Ouverture" ad unit for mobile, then Google TV, and otherwise tablet. Nothing is
     * logged or requested unless CustomApp.shouldShowInterstitial returns true.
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

            // Records the interstitial request, with the current time and the chosen ad unit, in
            // the logger.
            LoggerManager.getInstance(this).addLog(this, new LogItem(LogType.DFP_INTER, new Date().getTime(), idInterstitiel));

            Location currentLocation = null;
            // A failed lookup, for example without location permission, is only logged. The
            // request then proceeds with a null location.
            try {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                currentLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception e) {
                Log.e(getClass().getName(), "Can't get location for DFP");
            }

            AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
            Bundle params = new Bundle();
            params.putString("consentFlag", "2");
            // The Madvertise custom event receives the fixed consent flag "2" through this extras
            // bundle.
            adRequestBuilder.addCustomEventExtrasBundle(MadvertiseCustomEventInterstitial.class, params);

            MNGPreference mngPreference = new  MNGPreference();
            adRequestBuilder.addCustomTargeting("appversion", "5.6.30");
            adRequestBuilder.addCustomTargeting("mobappversion", "tv7_android_5.6.30");
            adRequestBuilder.addCustomTargeting("madvertise", "1");

            // MNGPreference gets the location even when it is null.
            mngPreference.setLocation(currentLocation, 2, this);

            if (currentLocation != null) {
                adRequestBuilder.setLocation(currentLocation).build();
            }

            // Exceptions thrown during load bypass adListener. They clear the asked flag here and
            // are sent to Crashlytics.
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
        // The app is reported as finishing only when this page is the root of its task.
        if (isTaskRoot()) CustomApp.setAppFinishing();
        super.finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears any do-not-disturb state that earlier screens may have left on.
        Batch.Messaging.setDoNotDisturbEnabled(false);
    }

    /**
     * The home (up) item closes the page. Every other item also returns true, so it counts as
     * handled and no other handler sees it.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        CustomApp.setInvisible();
    }

    /**
     * Styles the action bar once creation is complete: a black background and the tele7head logo
     * with an up arrow, and no title text.
     */
    @Override protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getSupportActionBar().setBackgroundDrawable (new ColorDrawable(Color.BLACK));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setLogo(R.drawable.tele7head);
        getSupportActionBar().show();
    }

    /**
     * The background check comes before setVisible, so it sees the state left by the last pause
     * and stop.
     */
    @Override protected void onResume() {
        super.onResume();
        if (CustomApp.isInBackground()) {
            String url = ConfigMenu.getUrlConfig(this);
            CustomApp.log("---VERSION check");
            VersionApplication.getInstance().checkVersion(this, this, url, true);
            CustomApp.log("---CHRONO restart");
            VotingApplication.getInstance().restartChrono();

            // A new request is made only when no interstitial is launched yet. The asked flag is
            // set before the request is built.
            if (!CustomApp.isInterstitialLaunched()) {
                CustomApp.setInterstitialAsked(true);
                prepareInterstitial();
            }
        }
        CustomApp.setVisible(this);
    }

    @Override public void onStop() {
        super.onStop();
        // Does nothing while an ad is shown, since the ad itself stops this activity. Otherwise
        // the chrono pauses only when the app has just left the foreground.
        if (!CustomApp.isInterstitialShown() && CustomApp.checkIfAppJustGoInBackground(this)) {
            CustomApp.log("---CHRONO pause");
            VotingApplication.getInstance().pauseChrono(this);
        }
    }

}
