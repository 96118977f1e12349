/*
 * Turns a list of server contents into domain content objects, one for each item that can be
 * mapped, chosen by the item's runtime type. Program, highlighted and news items are built here,
 * with the injected mappers handling catalogs, programs and rubrics. Catalog-programs items are
 * handed whole to their own mapper. The result is a List<Any> in input order, and the block
 * mappers filter it down to the one content class each of them shows.
 */
package app.explorer.mapping

import app.detail.mapper.ParentalRatingMapper
import app.catalog3.ContentType
import app.explorer.mapper.CatalogProgramsMapper
import dates.toLocalDateTime
import com.ldf.tele7.network.model.explorer.ContentServer
import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.domain.model.explorer.ExplorerChannel
import com.ldf.tele7.network.model.explorer.ContentCatalogProgramsServer
import com.ldf.tele7.network.model.explorer.ContentHighlightedServer
import com.ldf.tele7.network.model.explorer.ContentNewsServer
import com.ldf.tele7.network.model.explorer.ContentProgramServer

class ContentMapper(
    private val parentalRatingDomainMapper: ParentalRatingMapper,
    private val explorerRubricDomainMapper: ExplorerRubricMapper,
    private val explorerProgramDomainMapper: ProgramMapper,
    private val catalogDomainMapper: CatalogMapper,
    private val explorerChannelDomainMapper: ExplorerChannelMapper,
    private val contentCatalogProgramsDomainMapper: CatalogProgramsMapper,
) : (List<ContentServer>) -> List<Any> {
    /**
     * return@mapNotNull null leaves out only the current item, not the whole list: [news without
     * id, news with id] gives one ContentNews.
     */
    override fun invoke(contentListServer: List<ContentServer>): List<Any> =
        contentListServer.mapNotNull { contentServer ->
            when (contentServer) {
                is ContentProgramServer -> {
                    // Dates go through toLocalDateTime, and a missing date stays null because of
                    // the safe call. catalog and program are handed to their mappers even when the
                    // server left them null.
                    ContentProgram(
                        id = contentServer.id ?: return@mapNotNull null,
                        url = contentServer.url.orEmpty(),
                        overallAvailableFrom = contentServer.overallAvailableFrom?.toLocalDateTime(),
                        catalog = catalogDomainMapper.toCatalog(contentServer.catalog),
                        program = explorerProgramDomainMapper(contentServer.program),
                    )
                }

                is ContentHighlightedServer -> {
                    // priority and duration fall back to -1 when missing. The channel is built
                    // only when both its id and logoUrl are present. Otherwise return@let makes
                    // channel null while the content itself is kept. A missing channel name
                    // becomes an empty string.
                    ContentHighlighted(
                        id = contentServer.id ?: return@mapNotNull null,
                        priority = contentServer.priority?.toInt() ?: -1,
                        broadcastAt = contentServer.broadcastAt?.toLocalDateTime(),
                        broadcastEndAt = contentServer.broadcastEndAt?.toLocalDateTime(),
                        duration = contentServer.duration?.toInt() ?: -1,
                        parentalRating = ParentalRatingMapper.toParentalRating(contentServer.parentalRating),
                        catalog = catalogDomainMapper.toCatalog(contentServer.catalog),
                        channel = contentServer.channel?.let { channel ->
                            ExplorerChannel(
                                id = channel.id ?: return@let null,
                                name = channel.name.orEmpty(),
                                logoUrl = channel.logoUrl ?: return@let null,
                            )
                        },
                        program = explorerProgramDomainMapper(contentServer.program),
                    )
                }

                is ContentNewsServer -> {
                    // Only the id is required and text fields default to empty strings. The
                    // content type value is turned into a ContentType by ContentType.converter.
                    ContentNews(
                        id = contentServer.id ?: return@mapNotNull null,
                        name = contentServer.name.orEmpty(),
                        publishedAt = contentServer.publishedAt?.toLocalDateTime(),
                        updatedAt = contentServer.updatedAt?.toLocalDateTime(),
                        url = contentServer.url.orEmpty(),
                        image = contentServer.image.orEmpty(),
                        rubric = explorerRubricDomainMapper.toExplorerRubric(contentServer.rubric),
                        urlMobile = contentServer.urlMobile.orEmpty(),
                        type = ContentType.converter.fromString(contentServer.contentType),
                    )
                }

                is ContentCatalogProgramsServer -> {
                    // Whatever this mapper builds is kept as is, and a null from it is dropped
                    // like any other.
                    contentCatalogProgramsDomainMapper(contentServer)
                }

                // Any other kind of content is dropped, like a content without an id.
                else -> null
            }
        }
}
