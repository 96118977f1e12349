/*
 * Picks the favourite programs toolbar title, using the edit title string when the flag is true
 * and the plain title otherwise.
 */
package app.ui.favouriteprograms

import com.ldf.tele7.R
import resources.ResourcesProvider

class FavouriteProgramsToolbarTitleUiMapper(
    private val resourcesProvider: ResourcesProvider
) : (Boolean) -> String {

    override fun invoke(
        isFavourite: Boolean
    ): String = resourcesProvider.getString(
        when {
            isFavourite -> R.string.favourite_programs_edit_title
            else -> R.string.favourite_programs_title
        }
    )
}
