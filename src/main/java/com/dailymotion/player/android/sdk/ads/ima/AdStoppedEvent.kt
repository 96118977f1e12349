/*
 * A player event type that ImaManager receives and takes no action on.
 */
package com.dailymotion.player.android.sdk.ads.ima

class AdStoppedEvent(payload: String) : PlayerEvent()
