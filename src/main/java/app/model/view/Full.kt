/*
 * A DetailSection with director title and synopsis, whose title property returns the synopsis, not
 * directorTitle.
 */
package app.model.view

data class Full(
    val directorTitle: String,
    val synopsis: String,
) : DetailSection, TitleProvider {

    override val title: String
        get() = synopsis
}
