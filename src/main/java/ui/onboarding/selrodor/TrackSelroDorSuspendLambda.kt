/*
 * Passes the chosen id unchanged to the view model's tracking collaborator.
 */
package ui.onboarding.selrodor

internal suspend fun SelroDorViewModel.trackSelectedSelroDor(selroDorId: String) {
    trackPianoSelectedSelroDorUseCase.trackSelroDor(selroDorId)
}
