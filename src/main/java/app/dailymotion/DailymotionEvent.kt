package app.dailymotion

/**
 * What the player screen's state flow holds: none until the player is created
 * (InitDailymotion) or reports an error (Error).
 */
sealed interface DailymotionEvent {
    object none : DailymotionEvent
}
