package com.ldf.tele7.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.detail.ActionCollector

class LifecycleFlowLauncher(private val activity: MainActivity) {
    suspend operator fun invoke() {
        // Collection is cancelled below STARTED and restarts on every return to it.
        activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            val state = activity.mainViewModel.state
            state.collect(ActionCollector(activity, 11))
        }
    }
}
