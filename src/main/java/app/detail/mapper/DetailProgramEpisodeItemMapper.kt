/*
 * Maps one server episode to a DetailProgramEpisode, or to null when the server item, its id, its
 * title or its subtitle is absent. Texts are mapped and then sorted by order, and images and parts
 * are mapped with nulls dropped.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramEpisodeItemServer
import detail.DetailProgramEpisode
import detail.DetailProgramImage
import detail.DetailProgramText
import detail.DetailProgramPart

class DetailProgramEpisodeItemMapper(
    private val detailProgramImageDomainMapper: ImageMapper,
    private val detailProgramPartDomainMapper: PartMapper,
    private val detailProgramTextDomainMapper: TextMapper,
) : (DetailProgramEpisodeItemServer?) -> DetailProgramEpisode? {

    override fun invoke(server: DetailProgramEpisodeItemServer?): DetailProgramEpisode? {
        return server?.run {
            // Kept as a local so that, after the null check below, it is smart-cast to non-null
            // and can serve as the subtitle fallback.
            val title = this.title
            // For example, a subTitle of spaces yields the title as the subtitle, but a null
            // subTitle drops the whole episode.
            DetailProgramEpisode(
                id = id ?: return null,
                title = title ?: return null,
                // A blank subtitle falls back on the title
                subtitle = (subTitle ?: return null).takeIf { !it.isBlank() } ?: title,
                texts = texts?.mapNotNull { detailProgramTextDomainMapper(it) as DetailProgramText? }?.sortedBy { it.order }.orEmpty(),
                deeplink = mobileUrl,
                imageList = images?.mapNotNull { detailProgramImageDomainMapper(it) as DetailProgramImage? }.orEmpty(),
                partList = parts?.mapNotNull { detailProgramPartDomainMapper(it) as DetailProgramPart? }.orEmpty(),
            )
        }
    }
}
