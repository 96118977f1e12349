/*
 * Collects the activity ViewModel's uiState and passes each value to an ActionCollector built with
 * 13.
 */
package com.ldf.tele7.ui

import app.detail.ActionCollector

internal class ObserveViewModelStateCoroutine(val activity: MainTestUiKitActivity) {
    suspend fun run(): Unit  {
        activity.viewModel.value.uiState.collect(ActionCollector(activity, 13))
    }
}
