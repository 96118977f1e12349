/*
 * Checks ValidationViewModel's personalize and later actions against a recording Navigator. The
 * fake records each navigate call as the destination id plus the bundle's signingFlow value, and
 * each navigateUp as "up", in call order. Its other members do nothing.
 */
package com.ldf.tele7.ui.feature.account.validation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.tracking.TrackBatchSignIn
import app.tracking.TrackBatchSignUp
import com.ldf.tele7.domain.model.SigningFlow
import navigation.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationViewModelTest {
    private val calls = mutableListOf<String>()

    private val navigator = object : Navigator {
        override fun attach(activity: FragmentActivity, navController: NavController) = Unit
        override fun navigate(destinationId: Int, args: Bundle?, options: NavOptions?) {
            calls += "$destinationId ${args?.get("signingFlow")}"
        }
        override fun navigate(uri: Uri, options: NavOptions?) = Unit
        override fun navigateUp() {
            calls += "up"
        }
    }

    @Test
    fun personalizeOpensTheOnboardingForTheFlowAndLaterGoesBack() {
        val handle = ValidationFragmentArgs(SigningFlow.CLASSIC_REGISTER).toSavedStateHandle()
        val viewModel = ValidationViewModel(navigator, handle, TrackBatchSignIn(), TrackBatchSignUp())

        viewModel.trackPage()
        viewModel.onClickPersonalize()
        viewModel.onClickLater()

        // The number is the destinationId that the fake received, compared as a literal; trackPage
        // adds nothing to calls.
        assertEquals(listOf("2131296504 CLASSIC_REGISTER", "up"), calls)
    }
}
