package app.dailymotion

/**
 * Field names match what DailymotionViewModel reads from its saved state.
 */
data class DailymotionFragmentArgs(
    val dailymotionVideoId: String,
    val dailymotionPlayerId: String,
)
