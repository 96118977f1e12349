// Stand-in for the Dailymotion player SDK: ad callbacks; the stand-in player sends none.
package com.dailymotion.player.android.sdk.listeners

interface AdListener
