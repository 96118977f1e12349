/*
 * Fetches program details and season episode lists, each with a GET to a URL the caller supplies
 * and each wrapped in a Retrofit Response.
 */
package network.api

import com.ldf.tele7.network.model.detailprogram.DetailProgramEpisodeServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface DetailProgramApi {

    @GET
    suspend fun fetchDetailProgram(
        @Url urlDetailProgram: String,
    ): Response<DetailProgramServer>

    @GET
    suspend fun fetchSeasonEpisodes(
        @Url urlEpisodeListForSeason: String,
    ): Response<DetailProgramEpisodeServer>

    /**
     * fetchSeasonEpisodes and this method send the same kind of GET and parse the same
     * DetailProgramEpisodeServer. Only the URL each caller passes differs.
     */
    @GET
    suspend fun fetchSeasonEpisodesPage(
        @Url urlEpisodeListForSeason: String,
    ): Response<DetailProgramEpisodeServer>
}
