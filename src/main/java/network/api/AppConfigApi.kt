/*
 * Fetches the app configuration with a GET to a URL the caller supplies, returning the Retrofit
 * Response unchecked.
 */
package network.api

import com.ldf.tele7.network.model.appconfig.AppConfigServer
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AppConfigApi {
    @GET
    suspend fun fetchAppConfig(
        @Url url: String,
    ): Response<AppConfigServer>
}
