/*
 * Loads explorer content from URLs the caller supplies: a replay list as BlockServer blocks and a
 * single DalleVexServer object.
 */
package network.api

import com.ldf.tele7.network.model.explorer.BlockServer
import com.ldf.tele7.network.model.explorer.DalleVexServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ExplorerApi {

    @GET
    suspend fun fetchReplayList(
        @Url url: String,
    ): Response<List<BlockServer>>

    @GET
    suspend fun fetchDalleVex(
        @Url url: String,
    ): Response<DalleVexServer>
}
