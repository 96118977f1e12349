/*
 * Builds the toolbar model for the exemption screen, with its title read from string resources and
 * the given back action passed through unchanged.
 */
package app.exemption2

import app.resources.ResourcesProvider

import app.exemptionui.ToolbarUiModel

import com.ldf.tele7.R

class BackClickToolbarUiMapper(private val resourcesProvider: ResourcesProvider) :
    Function1<() -> Unit, ToolbarUiModel> {

    override operator fun invoke(backClickAction: () -> Unit): ToolbarUiModel {
        return ToolbarUiModel(
            title = resourcesProvider.getString(R.string.u_piano_exemption_title),
            backClickAction = backClickAction
        )
    }
}
