/*
 * Holds one radio option: label, numeric id, selection state, and enabled defaulting to true.
 */
package app.navigation2

data class RadioButtonData(
    val text: String,
    val id: Int,
    val selected: Boolean,
    val enabled: Boolean = true,
)
