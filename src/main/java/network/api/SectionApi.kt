/*
 * Fetches a section's content as a list of BlockServer blocks from a URL the caller supplies.
 */
package network.api

import com.ldf.tele7.network.model.explorer.BlockServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface SectionApi {

    @GET
    suspend fun fetchSection(
        @Url url: String,
    ): Response<List<BlockServer>>
}
