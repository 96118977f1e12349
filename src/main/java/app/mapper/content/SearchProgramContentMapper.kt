/*
 * Maps one program search hit into SearchProgramContent, or returns null when the hit has no id.
 */
package app.mapper.content

import common.BookmarkAction
import app.image.ImageServerMapper
import com.ldf.tele7.network.model.search.SearchProgramContentServer
import search.content.SearchProgramContent

class SearchProgramContentMapper(
    private val imageMapper: ImageServerMapper
) : BookmarkAction<SearchProgramContentServer, SearchProgramContent?> {
    override fun invoke(input: SearchProgramContentServer): SearchProgramContent? {
        // Missing text fields become empty strings, and les7 falls back to parentLes7. Unlike the
        // catalog mapper, images uses map, so any null the image mapper returns stays in the list.
        return SearchProgramContent(
            id = input.id ?: return null,
            title = input.title.orEmpty(),
            subtitle = input.subtitle.orEmpty(),
            format = input.format.orEmpty(),
            gender = input.gender.orEmpty(),
            yearOfProduction = input.yearOfProduction,
            mobileUrl = input.mobileUrl,
            duration = input.duration,
            les7 = input.les7 ?: input.parentLes7,
            images = input.images?.map { imageMapper(it) },
        )
    }
}
