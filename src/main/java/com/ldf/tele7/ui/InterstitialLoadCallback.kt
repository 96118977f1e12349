/*
 * Handles an interstitial load result for MainActivity. A failed load logs the error code, turns
 * Batch's do-not-disturb off and shows any pending message. A loaded ad gets an
 * InterstitialDismissCallback and is stored on the activity.
 */
package com.ldf.tele7.ui

import android.util.Log
import com.batch.android.Batch
import com.batch.android.BatchMessage
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.Logger

class InterstitialLoadCallback(private val activity: MainActivity):
    InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        Logger.log(Log.INFO, "MainActivity", "------- >>>> PUB INTER ERROR=[${loadAdError.code}] !!")
        val popMessageUseCase = activity.mainViewModel.disableDoNotDisturbAndPopMessageUseCase
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val message: BatchMessage? = Batch.Messaging.popPendingMessage()
        if (message != null) {
            Batch.Messaging.show(popMessageUseCase.context, message)
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        super.onAdLoaded(interstitialAd)
        Logger.log(Log.INFO, "MainActivity", "------- >>>> PUB INTER LOADED !!")
        // The dismiss callback is attached before the ad can be shown, so closing or failing
        // always releases do-not-disturb.
        interstitialAd.fullScreenContentCallback = InterstitialDismissCallback(activity)
        activity.interstitialAd = interstitialAd
        // If state is already true, the ad is shown at once and the stored reference cleared.
        // Otherwise it stays stored, and LifecycleFlowLauncher shows it on a later true emission.
        if (activity.mainViewModel.state.value) {
            activity.interstitialAd?.apply {
                show(activity)
                activity.interstitialAd = null
            }
        }
    }
}
