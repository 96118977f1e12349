/*
 * Maps one catalog search hit from the server into the domain SearchCatalogContent. It returns
 * null when the hit has no id, so list mappers can drop it.
 */
package app.mapper.content

import common.BookmarkAction
import app.image.ImageServerMapper
import util.date.DateUtils
import com.ldf.tele7.domain.model.search.SearchCatalogContent
import com.ldf.tele7.network.model.search.SearchCatalogContentServer

class SearchCatalogContentMapper(
    private val imageMapper: ImageServerMapper
) : BookmarkAction<SearchCatalogContentServer, SearchCatalogContent?> {
    override fun invoke(
        input: SearchCatalogContentServer
    ): SearchCatalogContent? {
        // Missing text fields become empty strings, and a missing les7 falls back to parentLes7.
        // Null images stay null, and images for which the image mapper returns null are dropped.
        return SearchCatalogContent(
            id = input.id ?: return null,
            title = input.title.orEmpty(),
            subtitle = input.subtitle.orEmpty(),
            format = input.format.orEmpty(),
            gender = input.gender.orEmpty(),
            overallAvailableFrom = input.overallAvailableFrom?.let { DateUtils.toLocalDateTime(it) },
            catalogId = input.catalogId,
            mobileUrl = input.mobileUrl,
            les7 = input.les7 ?: input.parentLes7,
            images = input.images?.mapNotNull { imageMapper(it) }
        )
    }
}
