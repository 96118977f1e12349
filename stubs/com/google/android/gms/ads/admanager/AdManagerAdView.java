/* Stand-in for the Google Mobile Ads SDK (its API jar is not on Maven Central): no ad ever loads; requests end in "no fill". */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

/** A banner slot that stays empty: each load ends in onAdFailedToLoad with "no fill". */
public class AdManagerAdView extends ViewGroup {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;

    public AdManagerAdView(Context context) { super(context); }

    public AdManagerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSizes = new AdSize[] { adSize }; }
    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes.clone(); }

    /** The size of the loaded ad; none loads, so there is none. */
    public AdSize getAdSize() { return null; }
    public AdSize[] getAdSizes() { return adSizes.clone(); }

    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdManagerAdRequest request) {
        final AdListener listener = adListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }

    public void pause() { }
    public void resume() { }
    public void destroy() { adListener = null; }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) { }
}
