package app.ads

import app.functions.AdsIndexBusinessLogicUseCase
import app.functions.BookmarkAction
import ad.data.AdUiData
import android.os.Handler
import android.os.Looper
import bidding.BidRequestTask
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.util.Locale

/**
 * Runs an APS bid before the ad request when the slot has APS info, then the header-bidding
 * auction when it has a placement. Otherwise it builds the request directly.
 */
class AdRequestLoader : AdsIndexBusinessLogicUseCase,
    suspend (AdUiData, BookmarkAction<AdManagerAdRequest.Builder, Unit>) -> Unit {
    fun requestAd(
        adUiData: AdUiData,
        onResponse: BookmarkAction<AdManagerAdRequest.Builder, Unit>
    ) {
        // The request builder, with the slot's targeting added, goes to the listener. With a
        // header-bidding placement, the auction runs first, on its own thread, and its winning
        // bid's targeting is added on the main thread before the slot's.
        val hubvisorInfo = adUiData.hubvisorInfo
        val actionDispatcher: (AdManagerAdRequest.Builder) -> Unit = { builder ->
            if (hubvisorInfo == null) {
                onResponse(applyCustomTargeting(builder, adUiData.customTargetings))
            } else {
                val auction = BidRequestTask(hubvisorInfo.placementId, hubvisorInfo.idfa, hubvisorInfo.consentString, builder)
                val main = Handler(Looper.getMainLooper())
                Thread {
                    val bid = auction.call()
                    main.post {
                        bid.forEach { (key, value) -> builder.addCustomTargeting(key, value) }
                        onResponse(applyCustomTargeting(builder, adUiData.customTargetings))
                    }
                }.start()
            }
        }
        val apsInfo = adUiData.apsInfo
        if (apsInfo != null) {
            val slotUUID = apsInfo.slotUUID
            val dTBAdRequest = DTBAdRequest()
            // Without a fixed width and height the slot is requested as an interstitial
            val dTBAdSize =
                if (apsInfo.width == -1 || apsInfo.height == -1) DTBAdSize.DTBInterstitialAdSize(slotUUID) else DTBAdSize(
                    apsInfo.width,
                    apsInfo.height,
                    slotUUID
                )
            dTBAdRequest.setSizes(dTBAdSize)
            // The callback dispatches on both success and failure, so the return below stops a
            // second dispatch.
            dTBAdRequest.loadAd(AdRequestCallback(actionDispatcher))
            return
        }

        // No APS info, so no bid is made and a plain builder is dispatched.
        actionDispatcher.invoke(AdManagerAdRequest.Builder())
    }
    companion object {
        /**
         * Fixed keys are added first, then the map entries. Every key must be a String, or the
         * cast throws; a value may be null (no cmimedia tag).
         */
        @JvmStatic
        fun applyCustomTargeting(
            builder: AdManagerAdRequest.Builder,
            map: Map<*, *>
        ): AdManagerAdRequest.Builder {
            // The language comes from the default locale each time this is called.
            val locale = Locale.getDefault()
            val targeted = builder.addCustomTargeting("webtype", "app")
                .addCustomTargeting("lang", locale.language)
                .addCustomTargeting("mobappversion", "t7_android_6.1.9")
                .addCustomTargeting("gam_sdk_v", "5.8.0.0")
                .addCustomTargeting("cmp_sdk_v", "2.0.0")
                .addCustomTargeting("tam_sdk_v", "1.0")
                .addCustomTargeting("site", "t7")
                .addCustomTargeting("model", "Gratuit")
                .addCustomTargeting("content_user_type", "non_connecté")
                .addCustomTargeting("contentUrl", "")

            for (entry in map.entries) {
                targeted.addCustomTargeting(entry.key as String, entry.value as String?)
            }
            return targeted
        }
    }

    override suspend fun invoke(
        adUiData: AdUiData,
        clickListener: BookmarkAction<AdManagerAdRequest.Builder, Unit>
    ) {
        requestAd(adUiData, clickListener)
    }
}
