// Stand-in for the Dailymotion player SDK's player view: an empty black frame that plays
// nothing.
package com.dailymotion.player.android.sdk

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout

class PlayerView(context: Context) : FrameLayout(context) {
    init {
        setBackgroundColor(Color.BLACK)
    }
}
