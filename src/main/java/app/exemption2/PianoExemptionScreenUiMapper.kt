/*
 * Assembles the exemption screen model. The toolbar mapper gets the back action, and the texts use
 * case gets the toggle action and reads the exemption state. The screen title, icon and adjustment
 * action are then added directly.
 */
package app.exemption2

import app.resources.ResourcesProvider

import app.exemptionui.PianoExemptionScreenUiModel

import com.ldf.tele7.R

class PianoExemptionScreenUiMapper(
    private val resourcesProvider: ResourcesProvider,
    private val exemptionToolbarUiMapper: BackClickToolbarUiMapper,
    private val pianoExemptionUiMapper: PianoExemptionTextsUseCase,
) : suspend (() -> Unit, () -> Unit, (Boolean) -> Unit) -> PianoExemptionScreenUiModel {

    /**
     * Named entry point that forwards to invoke in the same argument order, so onOpenCmp becomes
     * the adjustment action and onSetExempt becomes the bookmark action.
     */
    suspend fun buildPianoExemptionScreen(
        onBack: () -> Unit,
        onOpenCmp: () -> Unit,
        onSetExempt: (Boolean) -> Unit,
    ): PianoExemptionScreenUiModel = invoke(onBack, onOpenCmp, onSetExempt)

    override operator suspend fun invoke(
        backClickAction: () -> Unit,
        adjustmentAction: () -> Unit,
        bookmarkAction: (Boolean) -> Unit,
    ): PianoExemptionScreenUiModel {
        val toolbar = exemptionToolbarUiMapper(backClickAction)
        val caGbuTitle = resourcesProvider.getString(R.string.u_piano_exemption_toolbar_title)
        val pianoExemption = pianoExemptionUiMapper(bookmarkAction)

        return PianoExemptionScreenUiModel(
            toolbarUiModel = toolbar,
            title = caGbuTitle,
            drawableRes = R.drawable.ic_tv_adjustment,
            adjustmentAction = adjustmentAction,
            pianoExemption = pianoExemption
        )
    }
}
