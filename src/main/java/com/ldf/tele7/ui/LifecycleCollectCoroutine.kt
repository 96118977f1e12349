/*
 * Runs the state observation each time the activity reaches STARTED, cancels it when the activity
 * drops below STARTED, and restarts it on the next start.
 */
package com.ldf.tele7.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleCollectCoroutine(val activity: MainTestUiKitActivity) {
    suspend fun run() {

        val lifecycle = activity.lifecycle

        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ObserveViewModelStateCoroutine(activity).run()
        }
    }
}
