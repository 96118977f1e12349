package app.dailymotion

import androidx.lifecycle.SavedStateHandle

/**
 * Field names match what DailymotionViewModel reads from its saved state.
 */
data class DailymotionFragmentArgs(
    val dailymotionVideoId: String,
    val dailymotionPlayerId: String,
) {
    companion object {
        /** The arguments that the screen was opened with; a missing or null one throws. */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) = DailymotionFragmentArgs(
            requireNotNull(savedStateHandle.get<String>("dailymotionVideoId")) { "Required argument \"dailymotionVideoId\" is missing" },
            requireNotNull(savedStateHandle.get<String>("dailymotionPlayerId")) { "Required argument \"dailymotionPlayerId\" is missing" },
        )
    }
}
