package com.ldf.tele7.network.model.appconfig

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Ensemble des placements publicitaires
 */
@JsonClass(generateAdapter = true)
data class AdUnitsServer(
    /**
     * Catalogues d'émissions
     */
    @Json(name = "listing_catalogs") val listingCatalogs: ScreenAdUnitServer,
    /**
     * Grille des programmes
     */
    val grid: ScreenAdUnitServer,
    /**
     * Carrousels d'images
     */
    val gallery: ScreenAdUnitServer,
    /**
     * Ce soir à la Télé
     */
    @Json(name = "home_this_evening") val homeThisEvening: ComponentAdUnitServer,
    /**
     * Liste de lecture
     */
    @Json(name = "listing_watch") val listingWatch: ScreenAdUnitServer
)
