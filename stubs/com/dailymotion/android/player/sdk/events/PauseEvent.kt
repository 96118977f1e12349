// Stand-in for the legacy Dailymotion player SDK: the event sent when the video paused.
package com.dailymotion.android.player.sdk.events

class PauseEvent : PlayerEvent()
