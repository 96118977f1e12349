/*
 * Relays Google Mobile Ads banner callbacks to one of two receivers. For a banner view, a load
 * makes the view visible, sizes its layout to the ad's height and reports named JSON events tagged
 * with the view's widgetIdx. Failures, clicks and impressions are also reported as events, while
 * open and close are only logged. For a state setter, only load and failure change anything, and
 * the base class runs first.
 */
package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import app.observers.DispatchRunnable
import app.compose.helpers.ComposeHelpers
import app.ui.home.StateSetterFunction
import adstate.AdState as AdLoadState
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import org.json.JSONException
import org.json.JSONObject

/**
 * ownerKind picks the receiver type. 0 means an AdManagerBannerView, whose callbacks are
 * logged and forwarded as named events. Any other value means a StateSetterFunction that receives
 * LOADED or ERROR. A receiver of the other type throws ClassCastException on the cast.
 */
class GoogleAdListener(val owner: Any, private val ownerKind: Int) : AdListener() {
    /**
     * The load callback is the only one that changes layout: visibility first, then height, then
     * the event.
     */
    override fun onAdLoaded() {
        when (this.ownerKind) {
            0 -> {
                Log.i("OBSDK-GMA", "Google Ad loaded successfully.")
                val bannerView = this.owner as AdManagerBannerView
                bannerView.setVisibility(View.VISIBLE)
                val info = JSONObject()
                // With no ad size the method returns here, so the banner stays visible but is
                // neither resized nor reported.
                val adSize: AdSize = bannerView.adView.adSize ?: return
                val adH = adSize.height
                val adW = adSize.width
                val webViewW = (bannerView.webViewRef.get() as WebView).width
                // The ad size is in dp, but layout params need pixels, so both sides are converted
                // with the ad view's context.
                val adHR = ComposeHelpers.dpToPx(bannerView.adView.context, adH)
                val adWR = ComposeHelpers.dpToPx(bannerView.adView.context, adW)
                // The cast only works when the banner sits in a RelativeLayout; any other parent
                // type throws ClassCastException here.
                val layoutParams: RelativeLayout.LayoutParams = bannerView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.height = adHR
                Log.i("OBSDK-GMA", "Ad size in DP: " + adW + "x" + adH)
                Log.i("OBSDK-GMA", "Ad size in Px: " + adWR + "x" + adHR)
                // Converts the WebView's pixel width back to dp for the log. For example, 720 px
                // at density 2.0 gives 360, and toInt cuts off any fraction.
                Log.i("OBSDK-GMA", "WebView width DP: " + (webViewW / bannerView.adView.context.getResources().getDisplayMetrics().density).toInt())
                Log.i("OBSDK-GMA", "WebView width PX: " + webViewW)
                // The new height only reaches the layout through the runnable posted to the main
                // thread with the context held in contextRef.
                ComposeHelpers.postToMainThread(bannerView.contextRef.get() as Context, DispatchRunnable(8, this, layoutParams))
                try {
                    // The height is sent in dp, not in the pixel value set on the layout.
                    info.put("height", adH)
                    info.put("widgetIdx", bannerView.widgetIdx)
                    AdManagerBannerView.dispatchEvent(bannerView, "onNativeGoogleAdsAdLoaded", info)
                } catch (e: JSONException) {
                    Log.e("OBSDK-GMA", "onAdLoaded: " + e.localizedMessage)
                }
            }

            else -> {
                super.onAdLoaded()
                (this.owner as StateSetterFunction)(AdLoadState.LOADED)
            }
        }
    }

    /**
     * For a banner, failure sends the SDK's message as the reason and leaves visibility and size
     * untouched.
     */
    override fun onAdFailedToLoad(error: LoadAdError) {
        when (this.ownerKind) {
            0 -> {
                val bannerView = this.owner as AdManagerBannerView
                Log.e("OBSDK-GMA", "Google Ad failed to load: " + error.getMessage())
                val info = JSONObject()
                try {
                    info.put("widgetIdx", bannerView.widgetIdx)
                    info.put("reason", error.getMessage())
                    AdManagerBannerView.dispatchEvent(bannerView, "onNativeGoogleAdsLoadFailed", info)
                } catch (e: JSONException) {
                    Log.e("OBSDK-GMA", "onAdFailedToLoad: " + e.localizedMessage)
                }
            }

            else -> {
                super.onAdFailedToLoad(error)
                (this.owner as StateSetterFunction)(AdLoadState.ERROR)
            }
        }
    }

    /**
     * For a banner, an open is only logged and sends no event.
     */
    override fun onAdOpened() {
        when (this.ownerKind) {
            0 -> {
                Log.i("OBSDK-GMA", "Google Ad opened.")
            }

            else -> {
                super.onAdOpened()
            }
        }
    }

    override fun onAdClicked() {
        when (this.ownerKind) {
            0 -> {
                val bannerView = this.owner as AdManagerBannerView
                Log.i("OBSDK-GMA", "Google Ad clicked.")
                val info = JSONObject()
                try {
                    info.put("widgetIdx", bannerView.widgetIdx)
                    AdManagerBannerView.dispatchEvent(bannerView, "onNativeGoogleAdsAdClick", info)
                } catch (e: JSONException) {
                    Log.e("OBSDK-GMA", "onAdClicked: " + e.localizedMessage)
                }
            }

            else -> {
                super.onAdClicked()
            }
        }
    }

    override fun onAdImpression() {
        when (this.ownerKind) {
            0 -> {
                val bannerView = this.owner as AdManagerBannerView
                // Unlike the other banner callbacks, this one calls the base class before sending
                // its event.
                super.onAdImpression()
                Log.i("OBSDK-GMA", "Google Ad impression.")
                val info = JSONObject()
                try {
                    info.put("widgetIdx", bannerView.widgetIdx)
                    AdManagerBannerView.dispatchEvent(bannerView, "onNativeGoogleAdsAdImpression", info)
                } catch (e: JSONException) {
                    Log.e("OBSDK-GMA", "onAdImpression: " + e.localizedMessage)
                }
            }

            else -> {
                super.onAdImpression()
            }
        }
    }

    /**
     * For a banner, a close is only logged, like an open.
     */
    override fun onAdClosed() {
        when (this.ownerKind) {
            0 -> {
                Log.i("OBSDK-GMA", "Google Ad closed.")
            }

            else -> {
                super.onAdClosed()
            }
        }
    }
}
