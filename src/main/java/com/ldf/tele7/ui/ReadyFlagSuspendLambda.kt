/*
 * Sets backingState to true once the first pre-onboarding state read is true.
 */
package com.ldf.tele7.ui

import kotlinx.coroutines.flow.first

suspend fun syncBackingState(viewModel: MainViewModel) {
  if (viewModel.isPreOnboardingPassedUseCase.getPreOnboardingState().first()) {
    viewModel.backingState.value = true
  }
}
