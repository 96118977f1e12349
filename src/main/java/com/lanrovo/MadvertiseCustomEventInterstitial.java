package com.lanrovo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mngads.MNGAdsFactory;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInterstitialListener;

public class MadvertiseCustomEventInterstitial implements CustomEventInterstitial, MNGInterstitialListener, MNGClickListener {

    private MNGAdsFactory mInterstitialFactory;
    private CustomEventInterstitialListener mInterstitialListener;

    /**
     * Releases the interstitial ad factory if it exists.
     */
    @Override
    public void onDestroy() {
        // The factory exists only after a request with a non-empty placement.
        if (mInterstitialFactory != null)
            mInterstitialFactory.releaseMemory();

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Request interstitial ad from the ad listener
     * {@see CustomEventInterstitialListener}
     *
     * @param listener        interface for listening ad events.
     * @param serverParameter the placement id; nothing is loaded if it is null or empty
     * @param target          The MediationAdRequest to be used as targeting parameters to the third-party SDK
     * @param customExtra     extra data; when present, MadvertiseTools.getPreference() builds the targeting preference from it.
     */
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest target, Bundle customExtra) {
        mInterstitialListener = listener;
        if (serverParameter != null && !serverParameter.isEmpty()) {
            // Initialization runs on each request with the app id derived from the placement, and
            // must come before the factory is created.
            MNGAdsFactory.initialize(context, MadvertiseTools.getAppIdByPlacement(serverParameter));
            mInterstitialFactory = new MNGAdsFactory(context);
            mInterstitialFactory.setPlacementId(serverParameter);
            // Both listeners are set before the load, so the load, close and click callbacks all
            // reach this object.
            mInterstitialFactory.setClickListener(this);
            mInterstitialFactory.setInterstitialListener(this);
            if (customExtra != null)
                mInterstitialFactory.loadInterstitial(MadvertiseTools.getPreference(customExtra,target,context), false);
            else
                mInterstitialFactory.loadInterstitial(false);
        } else {
            // An empty or null placement is logged and reported to the AdMob listener as an
            // invalid request.
            Log.d("MNG DFP", "Server Parameter not ok ");
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    /**
     * Show interstitial ad on the screen.
     */
    @Override
    public void showInterstitial() {
        // Nothing happens until the SDK reports the ad ready. When it is ready, onAdOpened is
        // reported before display starts.
        if (mInterstitialFactory.isInterstitialReady()) {
            mInterstitialListener.onAdOpened();
            mInterstitialFactory.displayInterstitial();
        }
    }

    /**check MNGInterstitialListener.interstitialDidLoad()*/
    @Override
    public void interstitialDidLoad() {
        mInterstitialListener.onAdLoaded();
    }

    /**check MNGInterstitialListener.interstitialDidFail()*/
    @Override
    public void interstitialDidFail(Exception error) {
        // The error reason is derived from the exception's string form.
        mInterstitialListener.onAdFailedToLoad(MadvertiseTools.getErrorReason(error.toString()));
    }

    /**check MNGInterstitialListener.interstitialDisappear()*/
    @Override
    public void interstitialDisappear() {
        // When the SDK reports the interstitial gone, it is reported to AdMob as closed.
        mInterstitialListener.onAdClosed();
    }

    /**check MNGClickListener.onAdClicked()*/
    @Override
    public void onAdClicked() {
        mInterstitialListener.onAdClicked();
    }

}
