// Stand-in for the legacy Dailymotion player SDK: the event sent when the video started playing.
package com.dailymotion.android.player.sdk.events

class PlayEvent : PlayerEvent()
