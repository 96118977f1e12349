/*
 * Pairs the video and player ids published to the screen on uiEvents.
 */
package app.dailymotion

data class DailymotionUIData(
    val videoId: String,
    val playerId: String
)
