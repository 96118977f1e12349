/*
 * Carries a player failure message, published as a state event by the player listener.
 */
package app.dailymotion

data class Error(val message: String) : DailymotionEvent
