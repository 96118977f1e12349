/*
 * Ends an interstitial's full-screen display the same way on both paths, dismissal and failure to
 * show. Each path turns Batch's do-not-disturb off and then shows any message Batch held back in
 * the meantime.
 */
package com.ldf.tele7.ui

import android.util.Log
import com.batch.android.Batch
import com.batch.android.BatchMessage
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.Logger

class InterstitialDismissCallback(private val activity: MainActivity):
    FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        Logger.log(Log.INFO, "MainActivity", "------ >>>> PUB INTER CLOSE !!")
        // The use case is read only for its context, which Batch uses to display the popped
        // message.
        val popMessageUseCase = activity.mainViewModel.disableDoNotDisturbAndPopMessageUseCase
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val message: BatchMessage? = Batch.Messaging.popPendingMessage()
        // If Batch has no pending message, nothing is shown.
        if (message != null) {
            Batch.Messaging.show(popMessageUseCase.context, message)
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        val popMessageUseCase = activity.mainViewModel.disableDoNotDisturbAndPopMessageUseCase
        // Same steps as on dismissal, so a pending message is not left waiting when the ad never
        // appears.
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val message: BatchMessage? = Batch.Messaging.popPendingMessage()
        if (message != null) {
            Batch.Messaging.show(popMessageUseCase.context, message)
        }
    }
}
