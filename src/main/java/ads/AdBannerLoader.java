/*
 * Builds and loads an inline adaptive Ad Manager banner inside an AdManagerBannerView, in two
 * steps chosen by the action code. Step 0 initializes the Mobile Ads SDK with an AdInitListener
 * and then posts a new loader with action 1 to the main looper. Any other action creates the
 * AdManagerAdView, sizes it from the requested width or the device width, makes it the container's
 * only child with a GoogleAdListener, and calls loadAd. Posting step 1 puts the view creation and
 * attachment on the main thread.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class AdBannerLoader implements Runnable {
    /**
     * Chooses the step that run performs: 0 initializes the SDK and schedules step 1, and any
     * other value builds and loads the banner.
     */
    public final int action;
    public final AdManagerBannerView bannerView;
    public final Context context;
    /**
     * Requested ad width in dp; zero or a negative value means the device width is used instead.
     */
    public final int adWidth;

    public AdBannerLoader(AdManagerBannerView adManagerBannerView, Context context, int adWidth, int action) {
        this.action = action;
        this.bannerView = adManagerBannerView;
        this.context = context;
        this.adWidth = adWidth;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                MobileAds.initialize(this.context, new AdInitListener());
                // Queues step 1 with the same view, context and width right after initialize is
                // called; it does not wait for the AdInitListener callback.
                new Handler(Looper.getMainLooper()).post(new AdBannerLoader(this.bannerView, this.context, this.adWidth, 1));
                return;
            }
            default: {
                AdManagerBannerView adManagerBannerView = this.bannerView;
                AdManagerAdView adManagerAdView = new AdManagerAdView(this.context);
                // Stored on the container, so the size, layout and listener calls below reach the
                // new view through the container.
                adManagerBannerView.adView = adManagerAdView;
                adManagerAdView.setAdUnitId(adManagerBannerView.adUnitId);
                DisplayMetrics displayMetrics = adManagerBannerView.getResources().getDisplayMetrics();
                Context context = adManagerBannerView.getContext();
                // Device width in dp is the pixel width divided by density, truncated; for example
                // 1080 px at density 2.625 gives 411.
                int deviceWidthDp = (int) (displayMetrics.widthPixels / context.getResources().getDisplayMetrics().density);
                int requestedWidth = this.adWidth;
                int adSizeWidth = requestedWidth;
                if (adSizeWidth <= 0) {
                    // For example, an adWidth of 0 on that device gives an adSizeWidth of 411.
                    adSizeWidth = deviceWidthDp;
                }
                Log.i("OBSDK-GMA", "getInlineAdaptiveBannerAdSize adWidth: " + requestedWidth);
                Log.i("OBSDK-GMA", "getInlineAdaptiveBannerAdSize deviceWidthInDp: " + deviceWidthDp);
                Log.i("OBSDK-GMA", "getInlineAdaptiveBannerAdSize adSizeWidth: " + adSizeWidth);
                // The maximum height is 0.8333333 of the width, truncated: a width of 411 gives
                // 342, and 300 gives 249.
                AdSize inlineAdaptiveBannerAdSize = AdSize.getInlineAdaptiveBannerAdSize(adSizeWidth, (int) (adSizeWidth * 0.8333333));
                Log.i("OBSDK-GMA", "getInlineAdaptiveBannerAdSize ad size: " + inlineAdaptiveBannerAdSize);
                adManagerBannerView.adView.setAdSize(inlineAdaptiveBannerAdSize);
                // Width matches the parent and height wraps the ad, centred vertically.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                adManagerBannerView.adView.setLayoutParams(layoutParams);
                // Removes any earlier ad view, so the container holds only this one.
                adManagerBannerView.removeAllViews();
                adManagerBannerView.addView(adManagerBannerView.adView);
                adManagerBannerView.adView.setAdListener(new GoogleAdListener(adManagerBannerView, 0));
                AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
                // The isTestDevice result is only logged and does not change the request.
                Log.i("OBSDK-GMA", "Test device hash: " + request.isTestDevice(adManagerBannerView.getContext()));
                Log.i("OBSDK-GMA", "GoogleBannerView - loadAd()");
                // The request carries no extra settings, and load results arrive through the
                // GoogleAdListener set above.
                adManagerBannerView.adView.loadAd(request);
                return;
            }
        }
    }
}
