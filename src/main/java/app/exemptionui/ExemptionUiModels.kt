package app.exemptionui

import app.exemption.ExemptionState

/** The exemption screen's toolbar: its title and what the back arrow does. */
data class ToolbarUiModel(
    val title: String,
    val backClickAction: () -> Unit,
)

/** The audience-measurement exemption section: its texts, whether it is on, and the switch's action. */
data class PianoExemptionUiModel(
    val title: String,
    val description: String,
    val buttonText: String,
    val isValid: Boolean,
    val bookmarkAction: (Boolean) -> Unit,
)

/** The whole exemption screen, once built; it replaces ExemptionState.Idle. */
data class PianoExemptionScreenUiModel(
    val toolbarUiModel: ToolbarUiModel,
    val title: String,
    val drawableRes: Int,
    val adjustmentAction: () -> Unit,
    val pianoExemption: PianoExemptionUiModel,
) : ExemptionState
