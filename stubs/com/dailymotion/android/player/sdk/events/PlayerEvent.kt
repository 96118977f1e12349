// Stand-in for the legacy Dailymotion player SDK: the base of the events a player sends.
package com.dailymotion.android.player.sdk.events

open class PlayerEvent
