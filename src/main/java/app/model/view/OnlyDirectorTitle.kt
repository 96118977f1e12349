/*
 * A DetailSection variant that holds only the director title string.
 */
package app.model.view

data class OnlyDirectorTitle(
    val directorTitle: String,
) : DetailSection
