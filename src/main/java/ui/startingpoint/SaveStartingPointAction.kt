/*
 * Applies a chosen home-page option. When shouldSave is set, it maps the option's id to an
 * EntryPointType and sends a tracking event. It then saves the choice and reloads the view model's
 * state, but only when the choice differs from the stored one.
 */
package ui.startingpoint

import app.catalog3.EntryPointType
import app.navigation2.RadioButtonWithSubtitleData
import events2.AnalyticsKeys

class SaveStartingPointAction(
    private val shouldSave: Boolean,
    private val entryPointInfo: RadioButtonWithSubtitleData,
    private val viewModel: StartingPointViewModel,
) {

    suspend fun execute() {
        if (!shouldSave) {
            return
        }

        // An unrecognised id ends the action before any tracking or saving happens.
        val newEntryPoint = when (entryPointInfo.id) {
            "ID_ENTRY_POINT_EXPLORER" -> EntryPointType.Explorer
            "ID_ENTRY_POINT_PLATFORM" -> EntryPointType.Platform
            "ID_ENTRY_POINT_TV_GRID" -> EntryPointType.TvGrid
            else -> return
        }

        // This when has no else branch, so any new EntryPointType value needs a title here.
        val startingPointTitle = when (newEntryPoint) {
            EntryPointType.Explorer -> "Explorer"
            EntryPointType.TvGrid -> "Programme TV"
            EntryPointType.Platform -> "Plateformes"
        }

        // Is sent before the change check, so picking the option that is already stored is still
        // tracked.
        viewModel.pianoTracking.sendEvent(
            AnalyticsKeys.EXTRA_ACTION_PHASE to startingPointTitle,
            AnalyticsKeys.EXTRA_LABEL to "Réglages",
            AnalyticsKeys.EXTRA_VALUE to "Votre page d'accueil"
        )

        val currentStartingPoint = viewModel.getStartingPointUseCase.readStartingPoint()
        val hasEntryPointChanged = newEntryPoint != currentStartingPoint

        if (!hasEntryPointChanged) {
            return
        }

        viewModel.saveStartingPointUseCase.saveHomepage(newEntryPoint)
        // Reloading after the save republishes state with the stored value read back.
        viewModel._state.value = viewModel.loadStartingPoint()
    }
}
