// Stand-in for the Dailymotion player SDK: its default setup time-out policy. The stand-in
// player sets up at once, so it holds no state.
package com.dailymotion.player.android.sdk.timeout

class a_2 : b_2
