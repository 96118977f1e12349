package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import detail.DetailProgram

/**
 * Yields null when the server value is null or lacks an id, title or genre. Every list field
 * becomes empty rather than null.
 */
class DetailProgramDomainMapper(
    private val parentalRatingDomainMapper: ParentalRatingDomainMapper,
    private val detailProgramNationalityDomainMapper: NationalityMapper,
    private val detailProgramImageDomainMapper: ImageMapper,
    private val detailProgramPartDomainMapper: PartMapper,
    private val detailProgramTextDomainMapper: TextMapper,
    private val detailProgramBroadcastDomainMapper: DetailProgramBroadcastDomainMapper,
    private val categoryMapper: DetailProgramDispatchFunction,
    private val detailProgramSeasonDomainMapper: DetailProgramSeasonMapper,
    private val detailProgramEpisodeListDomainMapper: DetailProgramEpisodeListMapper,
    private val detailProgramCastingListDomainMapper: DetailProgramCastingListMapper,
    private val detailProgramOverloadDomainMapper: DetailProgramOverloadMapper,
    private val detailProgramVideoDomainMapper: VideoMapper,
) : (DetailProgramServer?) -> DetailProgram? {

    override fun invoke(server: DetailProgramServer?): DetailProgram? {
        return server?.run {
            // Computed before the constructor so that the named argument casting takes this
            // grouped value, not the raw server field it shadows.
            val casting = detailProgramCastingListDomainMapper.groupCasting(this.casting)
            // Items that a sub-mapper cannot map are dropped one by one without failing the
            // program. Overloads collapse into a map, so a repeated key keeps its last value.
            // Texts are ordered by type, and ties keep their server order because sortedBy is
            // stable.
            DetailProgram(
                id = id ?: return null,
                title = title ?: return null,
                updatedAt = updatedAt,
                type = type,
                format = format,
                genre = genre ?: return null,
                parentalRating = parentalRatingDomainMapper(parentalRating),
                category = category,
                yearOfProduction = parentLes7 ?: les7,
                language = language,
                nationalities = nationalities?.mapNotNull { detailProgramNationalityDomainMapper(it) }.orEmpty(),
                casting = casting,
                images = images?.mapNotNull { detailProgramImageDomainMapper(it) }.orEmpty(),
                url = url,
                overloads = overload?.mapNotNull { detailProgramOverloadDomainMapper(it) }?.toMap().orEmpty(),
                mobileUrl = mobileUrl,
                texts = texts?.mapNotNull { detailProgramTextDomainMapper(it) }?.sortedBy { it.type }.orEmpty(),
                broadcasts = broadcasts?.mapNotNull { detailProgramBroadcastDomainMapper(it) }.orEmpty(),
                yearOfBroadcast = yearOfProduction,
                catalogs = catalogs?.mapNotNull { categoryMapper(it) }.orEmpty(),
                videos = videos?.mapNotNull { detailProgramVideoDomainMapper(it) }.orEmpty(),
                subTitle = subTitle,
                parts = parts?.mapNotNull { detailProgramPartDomainMapper(it) }.orEmpty(),
                seasons = saisons?.mapNotNull { detailProgramSeasonDomainMapper(it) }.orEmpty(),
                episodes = detailProgramEpisodeListDomainMapper(episodes),
                duration = duration,
            )
        }
    }
}
