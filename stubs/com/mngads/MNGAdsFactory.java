/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mngads.listener.MNGBannerListener;
import com.mngads.listener.MNGClickListener;
import com.mngads.listener.MNGInterstitialListener;
import com.mngads.listener.MNGNativeListener;
import com.mngads.util.MNGFrame;
import com.mngads.util.MNGPreference;

/** Each load ends, on the main thread, in its listener's failure with "no fill". */
public class MNGAdsFactory {
    private static String appId;
    private final Context context;
    private String placementId;
    private MNGBannerListener bannerListener;
    private MNGInterstitialListener interstitialListener;
    private MNGClickListener clickListener;
    private MNGNativeListener nativeListener;

    public MNGAdsFactory(Context context) { this.context = context; }

    public static void initialize(Context context, String appId) { MNGAdsFactory.appId = appId; }

    public static boolean isInitialized() { return appId != null; }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setBannerListener(MNGBannerListener listener) { bannerListener = listener; }

    public void setInterstitialListener(MNGInterstitialListener listener) { interstitialListener = listener; }

    public void setClickListener(MNGClickListener listener) { clickListener = listener; }

    public void setNativeListener(MNGNativeListener listener) { nativeListener = listener; }

    public void loadBanner(MNGFrame size) { loadBanner(size, null); }

    /**
     * No request is made and bannerDidLoad is never called, unlike the MNG Ads SDK, which asks for
     * an ad for the placement and calls bannerDidLoad when one is served.
     */
    public void loadBanner(MNGFrame size, MNGPreference preference) {
        MNGBannerListener listener = bannerListener;
        if (listener != null) {
            post(() -> listener.bannerDidFail(noFill()));
        }
    }

    public void loadInterstitial(boolean autoDisplay) { loadInterstitial(null, autoDisplay); }

    public void loadInterstitial(MNGPreference preference, boolean autoDisplay) {
        MNGInterstitialListener listener = interstitialListener;
        if (listener != null) {
            post(() -> listener.interstitialDidFail(noFill()));
        }
    }

    public void loadNative() { loadNative(null); }

    public void loadNative(MNGPreference preference) {
        MNGNativeListener listener = nativeListener;
        if (listener != null) {
            post(() -> listener.nativeObjectDidFail(noFill()));
        }
    }

    /**
     * Always false in this stub, since no interstitial ever loads; in the SDK it turns true once
     * one has loaded.
     */
    public boolean isInterstitialReady() { return false; }

    public void displayInterstitial() { }

    public void releaseMemory() {
        bannerListener = null;
        interstitialListener = null;
        clickListener = null;
        nativeListener = null;
    }

    private static Exception noFill() { return new Exception("No fill"); }

    private static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
