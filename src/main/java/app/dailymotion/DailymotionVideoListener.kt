package app.dailymotion

import com.dailymotion.player.android.sdk.listeners.VideoListener

/** The player's video listener: the player screen reacts to no video event. */
class DailymotionVideoListener : VideoListener
