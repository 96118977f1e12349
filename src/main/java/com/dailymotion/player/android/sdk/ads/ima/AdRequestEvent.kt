/*
 * A player event carrying the tag URL for an ad request.
 */
package com.dailymotion.player.android.sdk.ads.ima

class AdRequestEvent(payload: String, val adTagUrl: String) : PlayerEvent()
