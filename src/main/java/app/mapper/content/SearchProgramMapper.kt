/*
 * Builds the list of program search results from a server response by mapping each result with
 * SearchProgramContentMapper.
 */
package app.mapper.content

import common.BookmarkAction
import com.ldf.tele7.network.model.search.SearchProgramServer
import search.content.SearchProgramContent

class SearchProgramMapper(
    private val programContentMapper: SearchProgramContentMapper,
) : BookmarkAction<SearchProgramServer, List<SearchProgramContent>> {

    fun mapPrograms(searchProgramServer: SearchProgramServer): List<SearchProgramContent> {
        // Entries without an id come back null and are left out.
        return searchProgramServer.results.mapNotNull {
            programContentMapper(it)
        }
    }

    override fun invoke(input: SearchProgramServer): List<SearchProgramContent> = mapPrograms(input)
}
