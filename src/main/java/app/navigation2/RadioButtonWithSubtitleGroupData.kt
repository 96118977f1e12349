/*
 * Wraps a list of RadioButtonWithSubtitleData options into one value.
 */
package app.navigation2

data class RadioButtonWithSubtitleGroupData(
    val radioButtonData: List<RadioButtonWithSubtitleData>,
)
