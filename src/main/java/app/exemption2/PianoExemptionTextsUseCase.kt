/*
 * Builds the exemption texts model from three string resources plus the current exemption state,
 * keeping the given action for the model.
 */
package app.exemption2

import app.resources.ResourcesProvider

import app.piano.IsPianoExemptedUseCase

import app.exemptionui.PianoExemptionUiModel

import com.ldf.tele7.R

class PianoExemptionTextsUseCase(
    private val resourcesProvider: ResourcesProvider,
    private val isPianoExemptedUseCase: IsPianoExemptedUseCase,
) : suspend ((Boolean) -> Unit) -> PianoExemptionUiModel {

    override operator suspend fun invoke(bookmarkAction: (Boolean) -> Unit): PianoExemptionUiModel {
        val title = resourcesProvider.getString(R.string.u_apple_exemption_title)
        val description = resourcesProvider.getString(R.string.u_apple_exemption_description)
        val buttonText = resourcesProvider.getString(R.string.u_apple_exemption_button)
        // The exemption state is read once per call, so the returned model holds the value from
        // the moment it was built.
        val isValid = isPianoExemptedUseCase.isPianoExempted()
        return PianoExemptionUiModel(title, description, buttonText, isValid, bookmarkAction)
    }
}
