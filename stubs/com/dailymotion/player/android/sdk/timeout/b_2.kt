// Stand-in for the Dailymotion player SDK: the setup time-out policy type.
package com.dailymotion.player.android.sdk.timeout

interface b_2
