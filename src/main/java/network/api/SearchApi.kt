/*
 * Runs searches against URLs the caller builds, each returning a Retrofit Response. It covers
 * programs, news and a catalog, and returns suggestions as a list of BlockServer blocks.
 */
package network.api

import com.ldf.tele7.network.model.explorer.BlockServer
import com.ldf.tele7.network.model.search.SearchCatalogServer
import com.ldf.tele7.network.model.search.SearchNewsServer
import com.ldf.tele7.network.model.search.SearchProgramServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface SearchApi {

    @GET
    suspend fun searchPrograms(
        @Url url: String,
    ): Response<SearchProgramServer>

    @GET
    suspend fun searchNews(
        @Url url: String,
    ): Response<SearchNewsServer>


    /**
     * Suggestions use the same BlockServer block model as section and replay lists, not a
     * search-specific model.
     */
    @GET
    suspend fun searchSuggestions(
        @Url url: String,
    ): Response<List<BlockServer>>

    @GET
    suspend fun searchCatalog(
        @Url url: String,
    ): Response<SearchCatalogServer>
}
