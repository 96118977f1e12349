package net.client

import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.common.PartServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer
import com.ldf.tele7.network.model.explorer.*
import com.ldf.tele7.network.json.SerializeNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type
import java.util.Date

/**
 * The network setup the repositories share: the Moshi instance, the HTTP client, Retrofit, and
 * the dispatcher their calls run on. [accessToken] gives the signed-in session's token, sent as
 * a bearer token with each request to the content server that carries no Authorization header of
 * its own.
 */
class NetworkDependencies(
    val networkConfig: NetworkConfig = NetworkConfig(),
    val moshi: Moshi = serverMoshi(),
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    val accessToken: () -> String? = { null },
) {

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
        addInterceptor { chain ->
            val token = accessToken()
            val request = chain.request()
            chain.proceed(
                if (token == null || request.header("Authorization") != null ||
                    (networkConfig.serverUrl == null && request.url.host != retrofit.baseUrl().host)) request
                else request.newBuilder().header("Authorization", "Bearer $token").build()
            )
        }
        // With a server set, requests addressed to any other host are sent to it.
        networkConfig.serverUrl?.toHttpUrl()?.let { server ->
            addInterceptor { chain ->
                val url = chain.request().url.newBuilder()
                    .scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
    }.build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(networkConfig.baseUrl)
        .client(okHttpClient)
        .addConverterFactory(TextConverterFactory)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    fun <T> create(api: Class<T>): T = retrofit.create(api)

    /** Reads a String body as the raw text (a template, a file), not as a JSON string. */
    private object TextConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null
    }

    companion object {
        /**
         * Moshi for the server's JSON: dates in RFC 3339, a part's and a bookmark's kind in its key
         * "type", a block's kind in its key "template" (an unknown template reads as a fallback
         * block). A value marked [SerializeNull] is written even when null.
         */
        fun serverMoshi(): Moshi = Moshi.Builder()
            .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
            .add(object : JsonAdapter.Factory {
                override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
                    Types.nextAnnotations(annotations, SerializeNull::class.java)
                        ?.let { moshi.nextAdapter<Any>(this, type, it).serializeNulls() }
            })
            .add(
                PolymorphicJsonAdapterFactory.of(PartServer::class.java, "type")
                    .withSubtype(PartServer.SeasonPartServer::class.java, "season")
                    .withSubtype(PartServer.EpisodePartServer::class.java, "episode")
            )
            .add(
                PolymorphicJsonAdapterFactory.of(DetailProgramPartServer::class.java, "type")
                    .withSubtype(DetailProgramPartServer.DetailProgramSeasonPartServer::class.java, "season")
                    .withSubtype(DetailProgramPartServer.DetailProgramEpisodePartServer::class.java, "episode")
            )
            .add(
                PolymorphicJsonAdapterFactory.of(BookmarkServer::class.java, "type")
                    .withSubtype(BookmarkServer.Program::class.java, "program")
                    .withSubtype(BookmarkServer.Channel::class.java, "channel")
                    .withSubtype(BookmarkServer.Platform::class.java, "streaming")
                    .withSubtype(BookmarkServer.Article::class.java, "article")
            )
            .add(
                PolymorphicJsonAdapterFactory.of(BlockServer::class.java, "template")
                    .withSubtype(BlockSlideshowHighlightedServer::class.java, "slideshowHighlighted")
                    .withSubtype(BlockSlideshowProgramsServer::class.java, "slideshowPrograms")
                    .withSubtype(BlockSlideshowCatalogProgramsServer::class.java, "slideshowCatalogPrograms")
                    .withSubtype(BlockLastNewsServer::class.java, "lastNews")
                    .withSubtype(BlockLastNewsRubricServer::class.java, "lastNewsRubric")
                    .withSubtype(BlockTopNewsServer::class.java, "topNews")
                    .withSubtype(BlockTopStreamingServer::class.java, "topStreaming")
                    .withSubtype(BlockAdServer::class.java, "ad")
                    .withSubtype(BlockAdSponsoServer::class.java, "adSponso")
                    .withSubtype(BlockCategoryPickerServer.Replay::class.java, "categoryPickerReplay")
                    .withSubtype(BlockCategoryPickerServer.Streaming::class.java, "categoryPickerStreaming")
                    .withSubtype(BlockPlatformGridServer.Replay::class.java, "platformGridReplay")
                    .withSubtype(BlockPlatformGridServer.Streaming::class.java, "platformGridStreaming")
                    .withDefaultValue(BlockServerFallback())
            )
            .build()
    }
}
