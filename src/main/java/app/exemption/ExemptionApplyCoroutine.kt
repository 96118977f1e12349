package app.exemption

import app.analytics.ConsentChoice

internal suspend fun ExemptionViewModel.applyExemption(exempt: Boolean) {
    if (exempt) {
        pianoTracking.acceptEssentialConsent()
    } else {
        // If consentStore is null, opt-out is skipped but setExempt still runs.
        pianoTracking.trackingState.consentStore?.setChoice(ConsentChoice.OPT_OUT)
    }

    setPianoExemptUseCase.setExempt(exempt)
}
