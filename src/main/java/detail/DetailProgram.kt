package detail

import app.catalog3.ParentalRating
import java.util.Date

/**
 * Only id, title and genre are non-null. List elements may be null, but not broadcasts. overload holds the named
 * program texts (our opinion, if you missed the start, signature).
 */
data class DetailProgram(
    val id: String,
    val title: String,
    val updatedAt: Date?,

    val type: String?,
    val format: String?,
    val genre: String,
    val parentalRating: ParentalRating?,
    val categoryById: Int?,
    val les7Rating: Int?,
    val language: String?,
    val countryList: List<String?>,
    val castingList: List<DetailProgramCasting>,
    val imageList: List<Any?>,
    val url: String?,
    val overload: Map<DetailProgramInfoKey, String>,
    val mobileUrl: String?,

    val textList: List<Any?>,
    val broadcastList: List<DetailProgramBroadcast>,
    val yearOfProduction: Int?,
    val catalogList: List<DetailProgramCatalogItem?>,
    val videoIdList: List<Any?>,
    val subtitle: String?,
    val parts: List<Any?>,
    val seasonList: List<DetailProgramSeason>,
    val episodeList: DetailProgramEpisodeList?,
    val duration: Int?
) {
    /** The same id under the name that the detail screen's mappers and loaders read. */
    val programId: String get() = id

    /** The same title under the name that the detail screen's mappers and loaders read. */
    val programTitle: String get() = title
}
