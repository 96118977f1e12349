/*
 * Exposes three Rx Single calls that go through a single Retrofit Route proxy. The proxy uses an
 * RxJava2 call adapter and a Gson converter, and its base URL is passed through DataURL.onServer.
 * The config call is a relative GET that carries the event id as a query parameter. The broadcast
 * and replay calls take a caller-supplied URL through @Url instead.
 */
package com.ldf.evenementiel

import com.ldf.conf.DataURL
import com.ldf.evenementiel.model.server.EventBroadcastServer
import com.ldf.evenementiel.model.server.EventConfigServer
import com.ldf.evenementiel.model.server.EventReplayServer
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

object EventApi {

    private val baseUrlEventModule = DataURL.onServer("https://api.listings-host.example/api/mobile/events/")

    const val defaultStringValue = ""
    const val defaultIntValue = -1
    const val defaultLongValue = -1L
    const val defaultBooleanValue = false
    const val defaultFloatValue = -1f

    /**
     * This is built once, when the object is first accessed, and every call reuses it.
     */
    private val eventApi: Route = provideRetrofitInstance().create(Route::class.java)

    private fun provideRetrofitInstance(): Retrofit {
        return Retrofit.Builder()
                .baseUrl(baseUrlEventModule)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
    }

    fun getEventConfig(eventId: String): Single<EventConfigServer> {
        return eventApi.getEventConfig(eventId)
    }

    fun getBroadcastModule(urlProgTv: String): Single<EventBroadcastServer> {
        return eventApi.getTVProgramModule(urlProgTv)
    }

    fun getReplayModule(urlReplay: String): Single<EventReplayServer> {
        return eventApi.getReplayModule(urlReplay)
    }

    interface Route {
        /**
         * This resolves against the base URL, giving ".../events/config?event_id=<eventId>".
         */
        @GET("config")
        fun getEventConfig(@Query("event_id") eventId: String): Single<EventConfigServer>

        @GET
        fun getTVProgramModule(@Url urlProgTv: String): Single<EventBroadcastServer>

        @GET
        fun getReplayModule(@Url urlReplay: String): Single<EventReplayServer>
    }

}
