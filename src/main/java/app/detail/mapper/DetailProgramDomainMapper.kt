/*
 * Converts a server program into a DetailProgram by handing each nested field to an injected
 * mapper. Entries that a mapper turns into null are dropped, and a missing list becomes an empty
 * one. The whole result is null when the server object, its id, its title or its genre is missing.
 * Casting and episodes go through their mappers as whole values, while overload entries are
 * collected into a map keyed by info key.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramCatalogItemServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import detail.DetailProgram
import detail.DetailProgramBroadcast
import detail.DetailProgramCatalogItem
import detail.DetailProgramText

/**
 * Implements the function type, so an instance can be called directly or passed wherever a
 * (DetailProgramServer?) -> DetailProgram? is expected.
 */
class DetailProgramDomainMapper(
    private val parentalRatingDomainMapper: ParentalRatingMapper,
    private val detailProgramNationalityDomainMapper: NationalityMapper,
    private val detailProgramImageDomainMapper: ImageMapper,
    private val detailProgramPartDomainMapper: PartMapper,
    private val detailProgramTextDomainMapper: TextMapper,
    private val detailProgramBroadcastDomainMapper: DetailProgramBroadcastDomainMapper,
    private val categoryMapper: (DetailProgramCatalogItemServer) -> Any?,
    private val detailProgramSeasonDomainMapper: DetailProgramSeasonMapper,
    private val detailProgramEpisodeListDomainMapper: DetailProgramEpisodeListMapper,
    private val detailProgramCastingListDomainMapper: DetailProgramCastingListMapper,
    private val detailProgramOverloadDomainMapper: DetailProgramOverloadMapper,
    private val detailProgramVideoDomainMapper: VideoMapper,
) : (DetailProgramServer?) -> DetailProgram? {

    /** The same mapping, under the name that the detail loader calls. */
    fun mapDetailProgram(server: DetailProgramServer?): DetailProgram? = invoke(server)

    override fun invoke(server: DetailProgramServer?): DetailProgram? {
        // Each return null inside the constructor arguments leaves invoke itself, not only run,
        // because run is inline. A missing id, title or genre therefore yields null for the whole
        // program, never a partly built one.
        return server?.run {
            // Computed before the constructor so that the named argument castingList takes this
            // grouped value, not the raw server field it shadows.
            val casting = detailProgramCastingListDomainMapper(this.casting)
            // les7Rating takes parentLes7 when present and les7 otherwise. Mapped texts are sorted
            // by their order field. Overload pairs pass through toMap, so if two entries map to
            // the same key, the later one wins. parentalRating is converted through a call on the
            // ParentalRatingMapper type rather than through the parentalRatingDomainMapper
            // instance.
            DetailProgram(
                id = id ?: return null,
                title = title ?: return null,
                updatedAt = updatedAt,
                type = type,
                format = format,
                genre = genre ?: return null,
                parentalRating = ParentalRatingMapper.toParentalRating(parentalRating),
                categoryById = categoryId,
                les7Rating = parentLes7 ?: les7,
                language = language,
                countryList = nationalities?.mapNotNull { detailProgramNationalityDomainMapper(it) as String? }.orEmpty(),
                castingList = casting,
                imageList = images?.mapNotNull { detailProgramImageDomainMapper(it) }.orEmpty(),
                url = url,
                overload = overload?.mapNotNull { detailProgramOverloadDomainMapper(it) }?.toMap().orEmpty(),
                mobileUrl = mobileUrl,
                textList = texts?.mapNotNull { detailProgramTextDomainMapper(it) as DetailProgramText? }?.sortedBy { it.order }.orEmpty(),
                broadcastList = broadcasts?.mapNotNull { detailProgramBroadcastDomainMapper(it) }.orEmpty(),
                yearOfProduction = yearOfProduction,
                catalogList = catalogs?.mapNotNull { categoryMapper(it) as DetailProgramCatalogItem? }.orEmpty(),
                videoIdList = videos?.mapNotNull { detailProgramVideoDomainMapper(it) }.orEmpty(),
                subtitle = subTitle,
                parts = parts?.mapNotNull { detailProgramPartDomainMapper(it) }.orEmpty(),
                seasonList = saisons?.mapNotNull { detailProgramSeasonDomainMapper(it) }.orEmpty(),
                episodeList = detailProgramEpisodeListDomainMapper(episodes),
                duration = duration,
            )
        }
    }
}
