/*
 * Carries player options fixed at construction, with defaults of fit scaling, sound on, start at
 * 0, no loop, AAID allowed and landscape fullscreen.
 */
package com.dailymotion.player.android.sdk

@com.dailymotion.player.android.sdk.utils.e_2
public class PlayerParameters(
    public val customConfig: Map<String, String>? = null,
    public val scaleMode: ScaleMode = ScaleMode.Fit,
    public val mute: Boolean = false,
    public val startTime: Long = 0L,
    public val loop: Boolean = false,
    public val allowAAID: Boolean = true,
    public val defaultFullscreenOrientation: Orientation = Orientation.Landscape
) {
    /**
     * Starts empty for each instance and is never filled from the constructor.
     */
    internal val queryStringParameterMap: MutableMap<String, String> = mutableMapOf()

    internal var customAppName: String? = null
    internal var envUrl: d_2 = c_2.b
}
