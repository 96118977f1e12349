package com.lanrovo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.mngads.MNGAdsFactory;
import com.mngads.listener.MNGBannerListener;
import com.mngads.util.MNGAdSize;
import com.mngads.util.MNGFrame;

public class MadvertiseCustomEventBanner implements CustomEventBanner, MNGBannerListener {

    private CustomEventBannerListener mBannerListener;
    private MNGAdsFactory mngAdsBannerAdsFactory;

    /**
     * Releases the banner ad factory if it exists.
     */
    @Override
    public void onDestroy() {
        // The factory is created only in requestBannerAd, so it is null if no load was started.
        if (mngAdsBannerAdsFactory != null)
            mngAdsBannerAdsFactory.releaseMemory();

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

    /**
     * Request banner ad from the ad listener
     * {@see CustomEventBannerListener}
     *
     * @param bannerListener  interface for listening banner ad events.
     * @param serverParameter the placement id; nothing is loaded if it is null or empty
     * @param size            the requested ad size specified in the admob.
     * @param target          The MediationAdRequest to be used as targeting parameters to the third-party SDK
     * @param customExtra     extra data; when present, MadvertiseTools.getPreference() builds the targeting preference from it.
     **/
    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener bannerListener, String serverParameter, AdSize size, MediationAdRequest target, Bundle customExtra) {
        // The listener is stored before the placement check. With a null or empty serverParameter
        // no load starts, and this listener is told at once that the request failed.
        mBannerListener = bannerListener;
        if (serverParameter != null && !serverParameter.isEmpty()) {
            // The SDK is initialized with the app id looked up from the placement on every
            // request, before the factory is built.
            MNGAdsFactory.initialize(context, MadvertiseTools.getAppIdByPlacement(serverParameter));
            mngAdsBannerAdsFactory = new MNGAdsFactory(context);
            // The listener is set before loadBanner so the load callbacks reach this object.
            mngAdsBannerAdsFactory.setBannerListener(this);
            mngAdsBannerAdsFactory.setPlacementId(serverParameter);
            if (customExtra != null) {
                mngAdsBannerAdsFactory.loadBanner(this.getSize(size, context), MadvertiseTools.getPreference(customExtra, target, context));
            } else {
                mngAdsBannerAdsFactory.loadBanner(this.getSize(size, context));
            }
        } else {
            mBannerListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    /**
     * this method is unused
     *
     * @param newSize resizing factor from MNG SDK.
     */
    @Override
    public void bannerResize(MNGFrame newSize) {

    }

    /**
     * convert AdMOB AdSize to MNG SDK AdSize.
     *
     * @param size google-play-services_lib AdSize
     * @return MNG sdk AdSize
     */
    private MNGFrame getSize(AdSize size, Context context) {
        // Maps AdMob sizes one to one. BANNER becomes MNG_LEADERBOARD on a tablet and MNG_BANNER
        // otherwise. Any other size, such as a custom one, becomes the dynamic leaderboard on a
        // tablet and the dynamic banner otherwise.
        return size.equals(AdSize.LARGE_BANNER) ? MNGAdSize.MNG_LARGE_BANNER : size.equals(AdSize.MEDIUM_RECTANGLE) ? MNGAdSize.MNG_MEDIUM_RECTANGLE : size
                .equals(AdSize.FULL_BANNER) ? MNGAdSize.MNG_FULL_BANNER : size.equals(AdSize.LEADERBOARD) ? MNGAdSize.MNG_LEADERBOARD : size.equals(AdSize.BANNER) ? MadvertiseTools
                .isTablet(context) ? MNGAdSize.MNG_LEADERBOARD : MNGAdSize.MNG_BANNER : MadvertiseTools.isTablet(context) ? MNGAdSize.MNG_DYNAMIC_LEADERBOARD : MNGAdSize.MNG_DYNAMIC_BANNER;
    }

    /**
     * check MNGBannerListener.bannerDidLoad()
     */
    @Override
    public void bannerDidLoad(View bannerView, int adHeight) {
        mBannerListener.onAdLoaded(bannerView);
    }

    /**
     * check MNGBannerListener.bannerDidFail()
     */
    @Override
    public void bannerDidFail(Exception exception) {
        // The failure reason passed to AdMob is derived from the exception's string form.
        mBannerListener.onAdFailedToLoad(MadvertiseTools.getErrorReason(exception.toString()));
    }
}
