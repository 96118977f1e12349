/*
 * While the activity is at least STARTED, watches the main view model's Boolean state; collection
 * stops on stop and restarts on each start.
 */
package com.ldf.tele7.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleFlowLauncher(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.mainViewModel.state.collect { ready ->
                val interstitialAd = activity.interstitialAd
                // Showing turns do-not-disturb on first and clears the stored ad so it shows once.
                // Any other emission, including true with no ad, turns do-not-disturb off and pops
                // a pending message.
                if (interstitialAd != null && ready) {
                    activity.mainViewModel.enableDoNotDisturbUseCase.enableDoNotDisturb()
                    interstitialAd.show(activity)
                    activity.interstitialAd = null
                } else {
                    activity.mainViewModel.disableDoNotDisturbAndPopMessageUseCase.disableDoNotDisturbAndPopMessage()
                }
            }
        }
    }
}
