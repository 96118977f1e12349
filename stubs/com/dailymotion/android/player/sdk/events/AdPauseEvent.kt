// Stand-in for the legacy Dailymotion player SDK: the event sent when an ad paused.
package com.dailymotion.android.player.sdk.events

class AdPauseEvent : PlayerEvent()
