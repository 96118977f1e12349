// Stand-in for the Dailymotion player SDK: the environment that a player loads from.
package com.dailymotion.player.android.sdk

class d_2(@JvmField val a: String)
