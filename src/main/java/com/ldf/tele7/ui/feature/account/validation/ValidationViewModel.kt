package com.ldf.tele7.ui.feature.account.validation

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.tracking.TrackBatchSignIn
import app.tracking.TrackBatchSignUp
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import navigation.Navigator

/**
 * The screen shown once a sign-in or a sign-up succeeded: it reports which of the two happened and
 * offers to personalize the app now or later.
 */
class ValidationViewModel(
    private val modalNavigator: Navigator,
    savedStateHandle: SavedStateHandle,
    private val trackBatchSignInUseCase: TrackBatchSignIn,
    private val trackBatchSignUpUseCase: TrackBatchSignUp,
) : ViewModel() {

    /** The required "signingFlow" navigation argument. */
    val signingFlow: SigningFlow = ValidationFragmentArgs.fromSavedStateHandle(savedStateHandle).signingFlow

    /** Reports the sign-up or the sign-in that this screen confirms. */
    fun trackPage() {
        if (signingFlow.name.endsWith("_REGISTER")) {
            trackBatchSignUpUseCase.execute()
        } else {
            trackBatchSignInUseCase()
        }
    }

    /** Opens the onboarding, where channels and platforms are chosen, for the same flow. */
    fun onClickPersonalize() {
        modalNavigator.navigate(ONBOARDING_DESTINATION, bundleOf("signingFlow" to signingFlow))
    }

    /** Leaves the screen. */
    fun onClickLater() {
        modalNavigator.navigateUp()
    }

    private companion object {
        /** The onboarding destination that the sign-up flows open with their signing flow. */
        const val ONBOARDING_DESTINATION = R.id.onboardingSteps
    }
}
