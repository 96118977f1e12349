package app.catalog

import androidx.lifecycle.SavedStateHandle

/**
 * Both ids are nullable; either, both or neither may be supplied.
 */
data class CatalogFragmentArgs(
    val catalogReplayId: String?,
    val catalogStreamingId: String?,
) {
    companion object {
        /** The catalog destination's arguments, as the navigation hands them to the view model. */
        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle) =
            CatalogFragmentArgs(handle.get<String>("catalogReplayId"), handle.get<String>("catalogStreamingId"))
    }
}
