package com.ldf.tele7.network.model.detailprogram

import com.squareup.moshi.JsonClass
import com.ldf.tele7.network.model.common.ParentalRatingServer
import java.util.Date
import com.ldf.tele7.network.model.common.PartServer as ProgramPartServer

/**
 * The generated DetailProgramServerJsonAdapter reads this type. Every property is nullable with no
 * default, so a key absent from the response becomes null instead of failing the parse.
 */
@JsonClass(generateAdapter = true)
data class DetailProgramServer(
    val broadcasts: List<DetailProgramBroadcastServer>?,
    val casting: List<DetailProgramCastingServer>?,
    val catalogs: List<DetailProgramCatalogItemServer>?,
    val categoryId: Int?,
    val duration: Int?,
    val format: String?,
    val genre: String?,
    val id: String?,
    val images: List<DetailProgramImageServer>?,
    val language: String?,
    val les7: Int?,
    val parentLes7: Int?,
    val masterContentId: Int?,
    val mobileUrl: String?,
    val nationalities: List<DetailProgramNationalityServer>?,
    val overload: List<DetailProgramOverloadServer>?,
    val parentalRating: ParentalRatingServer?,
    val saisons: List<DetailProgramSeasonServer>?,
    val episodes: DetailProgramEpisodeServer?,
    val parts: List<ProgramPartServer>?,
    val seasonContentId: Int?,
    val subTitle: String?,
    val texts: List<DetailProgramTextServer>?,
    val title: String?,
    val type: String?,
    val updatedAt: Date?,
    val url: String?,
    val yearOfProduction: Int?,
    val videos: List<DetailProgramVideoServer>?
)
