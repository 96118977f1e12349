/*
 * Records a sign-in choice. It sends one Piano event whose label and context are chosen from the
 * two flags, then fires the Batch and Adjust sign-in trackers, in that order.
 */
package app.tracking

import app.analytics.PianoTrackingManager
import events2.AnalyticsKeys
import events2.AnalyticsParam

/**
 * Use case to handle sign-in tracking
 */
class SignInTracker(
    private val pianoTracking: PianoTrackingManager,
    private val trackBatchSignInUseCase: TrackBatchSignIn,
    private val trackAdjustSignInUseCase: TrackAdjustSignIn,
) : (Boolean, Boolean) -> Unit {

    fun trackSignIn(isSignIn: Boolean, isAccountPopup: Boolean) {
        // Each flag picks its own string, so the four flag combinations give four label-context
        // pairs. For example, (true, false) sends "Je me connecte" with "Mode de connexion".
        pianoTracking.sendEvent(
            AnalyticsParam(
                AnalyticsKeys.ACTION_LABEL,
                if (isSignIn) "Je me connecte" else "Continuer sans compte"
            ),
            AnalyticsParam(
                AnalyticsKeys.ACTION_CONTEXT,
                if (isAccountPopup) "Popup créer un compte" else "Mode de connexion"
            )
        )

        // Track Batch event
        trackBatchSignInUseCase()

        // Track Adjust event
        trackAdjustSignInUseCase()
    }

    override fun invoke(isSignIn: Boolean, isAccountPopup: Boolean) {
        trackSignIn(isSignIn, isAccountPopup)
    }
}
