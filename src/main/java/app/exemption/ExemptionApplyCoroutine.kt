package app.exemption

import io.piano.android.consents.models.ConsentMode

internal suspend fun ExemptionViewModel.applyExemption(exempt: Boolean) {
    if (exempt) {
        pianoTracking.acceptEssentialConsent()
    } else {
        // If the consents are null, opt-out is skipped but setExempt still runs.
        pianoTracking.trackingState.privacyModel.pianoConsents?.setAll(ConsentMode.OPT_OUT)
    }

    setPianoExemptUseCase.setExempt(exempt)
}
