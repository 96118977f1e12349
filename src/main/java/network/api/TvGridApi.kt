/*
 * Fetches the full TV grid as TvGridAllServer with a GET to a URL the caller provides.
 */
package network.api

import com.ldf.tele7.network.model.tvgrid.TvGridAllServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface TvGridApi {
    @GET
    suspend fun fetchTvGrid(@Url url: String): Response<TvGridAllServer>
}
