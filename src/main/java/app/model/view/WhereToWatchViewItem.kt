/*
 * Up to four LocationPrograms under a title, where only the first is required, plus optional count
 * text.
 */
package app.model.view

data class WhereToWatchViewItem(
    val title: String,
    val firstLocationProgram: LocationProgram,
    val secondLocationProgram: LocationProgram?,
    val thirdLocationProgram: LocationProgram?,
    val fourthLocationProgram: LocationProgram?,
    val countMoreLocation: String?
)
