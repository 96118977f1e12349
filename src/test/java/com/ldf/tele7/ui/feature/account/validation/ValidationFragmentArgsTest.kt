/*
 * Round-trips the last SigningFlow value through ValidationFragmentArgs' SavedStateHandle
 * conversion and fromSavedStateHandle, and checks that it comes back equal.
 */
package com.ldf.tele7.ui.feature.account.validation

import com.ldf.tele7.domain.model.SigningFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ValidationFragmentArgsTest {
    @Test
    fun signingFlowSurvivesTheSavedStateHandle() {
        val flow = SigningFlow.values().last()
        val handle = ValidationFragmentArgs(flow).toSavedStateHandle()
        assertEquals(flow, ValidationFragmentArgs.fromSavedStateHandle(handle).signingFlow)
    }
}
