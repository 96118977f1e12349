package net.client

import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type

/**
 * The network setup the repositories share: the Moshi instance, the HTTP client, Retrofit, and
 * the dispatcher their calls run on.
 */
class NetworkDependencies(
    val networkConfig: NetworkConfig = NetworkConfig(),
    val moshi: Moshi = Moshi.Builder().build(),
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    val okHttpClient: OkHttpClient = OkHttpClient.Builder().apply {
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
}
