/*
 * Bridges an AdMob custom-event native request to the MNG ads SDK. requestNativeAd checks the
 * request kind and the placement, initializes the SDK with the app id looked up from that
 * placement, and starts a native load on a new factory that calls back into this object. On
 * success nativeObjectDidLoad wraps the loaded object in MadvertiseCustomNativeAdMapper using the
 * context saved during the request, and SDK failures are turned into AdMob error codes by
 * MadvertiseTools.getErrorReason. The callbacks read the listener and context fields that
 * requestNativeAd sets, so they depend on a prior request.
 */
package com.lanrovo;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventNative;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.mngads.MNGAdsFactory;
import com.mngads.MNGNativeObject;
import com.mngads.listener.MNGNativeListener;

public class MadvertiseCustomEventNativead implements CustomEventNative, MNGNativeListener {

    private MNGAdsFactory mngAdsNativeAdsFactory;
    private CustomEventNativeListener mNativeListener;
    private Context mContext;

    /**
     * Releases the native ad factory if it exists.
     */
    @Override
    public void onDestroy() {
        if (mngAdsNativeAdsFactory != null)
            mngAdsNativeAdsFactory.releaseMemory();
    }

    /**
     * this method is unused
     */
    @Override
    public void onPause() {
    }

    /**
     * this method is unused
     */
    @Override
    public void onResume() {
    }

    @Override
    public void requestNativeAd(Context context, CustomEventNativeListener listener, String serverParameter, NativeMediationAdRequest adRequest, Bundle customExtra) {
        // only unified native ads are supported
        if (!adRequest.isUnifiedNativeAdRequested()) {

            // A non-unified request returns here before any field is set, so a later onDestroy
            // finds no factory to release.
            listener.onAdFailedToLoad(1);
            return;
        }
        // The listener and context are saved before the placement check because the SDK callbacks
        // read them later.
        mNativeListener = listener;
        mContext = context;
        if (serverParameter != null && !serverParameter.isEmpty()) {
            // The placement id serves twice: it selects the app id for initialization and is set
            // as the factory's placement below.
            MNGAdsFactory.initialize(context, MadvertiseTools.getAppIdByPlacement(serverParameter));
            mngAdsNativeAdsFactory = new MNGAdsFactory(context);
            mngAdsNativeAdsFactory.setNativeListener(this);
            mngAdsNativeAdsFactory.setPlacementId(serverParameter);
            if (customExtra != null) {
                // Targeting preferences are built only when extras are present; otherwise the
                // plain load is used.
                mngAdsNativeAdsFactory.loadNative(MadvertiseTools.getPreference(customExtra, adRequest, mContext));
            } else {
                mngAdsNativeAdsFactory.loadNative();
            }

        } else {
            // A bad placement is logged, and the listener receives a failure.
            Log.d("MNG DFP", "Server Parameter not ok ");
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    /**check MNGNativeListener.nativeObjectDidLoad()*/
    @Override
    public void nativeObjectDidLoad(MNGNativeObject nativeObject) {
        // The mapper receives the context stored by requestNativeAd, not one supplied by the SDK.
        MadvertiseCustomNativeAdMapper mapper = new MadvertiseCustomNativeAdMapper(nativeObject, mContext);
        mNativeListener.onAdLoaded(mapper);
    }

    /**check MNGNativeListener.nativeObjectDidFail()*/
    @Override
    public void nativeObjectDidFail(Exception ex) {
        mNativeListener.onAdFailedToLoad(MadvertiseTools.getErrorReason(ex.toString()));
    }
}
