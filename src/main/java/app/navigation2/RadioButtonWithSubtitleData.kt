/*
 * Holds one radio option with a string id, title, subtitle and selection flag.
 */
package app.navigation2

data class RadioButtonWithSubtitleData(
    val id: String,
    val title: String,
    val subtitle: String,
    val selected: Boolean,
)
