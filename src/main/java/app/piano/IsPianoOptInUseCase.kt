package app.piano

import app.analytics.PianoTrackingManager
import io.piano.android.consents.models.ConsentMode

/** Tells whether Piano runs with the user's full consent (its vendor given consent). */
class IsPianoOptInUseCase(private val pianoTracking: PianoTrackingManager) : () -> Boolean {
    override fun invoke(): Boolean =
        pianoTracking.trackingState.privacyModel.pianoConsents?.mode == ConsentMode.OPT_IN
}
