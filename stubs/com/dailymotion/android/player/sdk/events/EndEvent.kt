// Stand-in for the legacy Dailymotion player SDK: the event sent when the video ended.
package com.dailymotion.android.player.sdk.events

class EndEvent : PlayerEvent()
