/*
 * A DetailSection whose TitleProvider title is simply its synopsis text.
 */
package app.model.view

data class OnlySynopsis(
    val synopsis: String,
) : DetailSection, TitleProvider {
    override val title: String
        get() = synopsis
}
