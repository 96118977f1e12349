/*
 * Carries the mobile and tablet installation keys read from the JSON keys android_mobile and
 * android_tablet.
 */
package com.ldf.tele7.network.model.explorer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdInstallationKeysServer(
    @Json(name = "android_mobile")
    val mobile: String?,
    @Json(name = "android_tablet")
    val tablet: String?
)
