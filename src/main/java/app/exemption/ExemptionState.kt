package app.exemption

/** What the exemption screen shows: nothing yet, or the built screen (PianoExemptionScreenUiModel). */
interface ExemptionState {
    object Idle : ExemptionState
}

/** One-off events of the exemption screen, sent to the fragment. */
sealed interface ExemptionEvent {
    object Load : ExemptionEvent
    object Back : ExemptionEvent
    object OpenCmp : ExemptionEvent
}
