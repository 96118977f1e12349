package app.startingpoint

import app.catalog3.EntryPointType
import app.navigation2.RadioButtonWithSubtitleGroupData

/** The starting-point screen's content: the saved page and the options to choose from. */
data class StartingPointData(
    val startingPointType: EntryPointType,
    val startingPoints: RadioButtonWithSubtitleGroupData,
)
