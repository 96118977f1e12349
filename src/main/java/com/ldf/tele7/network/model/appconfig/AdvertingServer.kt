package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Paramétrage de la publicité
 */
@JsonClass(generateAdapter = true)
data class AdvertingServer(
    /**
     * Capping des interstitiels publicitaires
     */
    @Json(name = "capping_interstitial") val cappingInterstitial: Int?
)
