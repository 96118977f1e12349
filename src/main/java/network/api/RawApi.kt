/*
 * Performs a GET on any URL the caller supplies and returns the body as a String inside a
 * Response.
 */
package network.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface RawApi {
    @GET
    suspend fun fetchRaw(@Url url: String): Response<String>
}
