// Stand-in for the legacy Dailymotion player SDK: the event sent when an ad started playing.
package com.dailymotion.android.player.sdk.events

class AdPlayEvent : PlayerEvent()
