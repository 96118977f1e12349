package app.ui.favouriteprograms

import resources.ResourcesProvider

class FavouriteProgramsToolbarTitleUiMapper(
    private val resourcesProvider: ResourcesProvider
) : (Boolean) -> String {

    /**
     * Picks one of two fixed title strings; false always gets the second.
     */
    override fun invoke(
        isFavourite: Boolean
    ): String = resourcesProvider.getString(
        when {
            isFavourite -> 2131952259
            else -> 2131952258
        }
    )
}
