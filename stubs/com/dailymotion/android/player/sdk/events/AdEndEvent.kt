// Stand-in for the legacy Dailymotion player SDK: the event sent when an ad ended.
package com.dailymotion.android.player.sdk.events

class AdEndEvent : PlayerEvent()
