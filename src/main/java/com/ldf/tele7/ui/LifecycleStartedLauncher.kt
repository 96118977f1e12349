/*
 * While the activity is at least STARTED, collects the UI view model's config flow into
 * ConfigCollector.instance, cancelling on stop and restarting on each start.
 */
package com.ldf.tele7.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import viewmodel.UiViewModel

class LifecycleStartedLauncher(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val config = (activity.uiViewModel.value as UiViewModel).config
            config.collect(ConfigCollector.instance)
        }
    }
}
