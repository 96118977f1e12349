// Stand-in for the program's content server: a small HTTP server on localhost that computes its
// answers from the data file beside it (content.json: channels, packs, a day of programs,
// articles, users and the app config's fixed parts). Point the program at it with the system
// property tele7.server.url (see net.client.NetworkConfig).
package contentserver

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

class ContentServer(dataFile: File = File("stubs/contentserver/content.json"), port: Int = 0) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    private val data = json.fromJson(dataFile.readText()) as Map<String, Any?>

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    /** The base URL to give as tele7.server.url. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val body = when (path) {
            "appconfig" -> appConfig(exchange.requestHeaders.getFirst("Host"))
            else -> null
        }
        val bytes = (if (body != null) json.toJson(body) else """{"message":"Not found: $path"}""").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body != null) 200 else 404, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The config's fixed parts, with the channel packs built from the channels and the base
     * URLs pointing back at this server. */
    @Suppress("UNCHECKED_CAST")
    private fun appConfig(host: String?): Map<String, Any?> {
        val base = "http://${host ?: "127.0.0.1:${server.address.port}"}/"
        val channels = (data["channels"] as List<Map<String, Any?>>).associateBy { it["id"] }
        val packs = (data["packs"] as List<Map<String, Any?>>).map { pack ->
            pack + mapOf(
                "logoUrl" to "${base}logos/${pack["id"]}.png",
                "channels" to (pack["channels"] as List<*>).mapNotNull { channels[it] }.map { channel ->
                    channel + listOf("logoHD", "logoSTD", "logoBlackHD", "logoBlackSTD")
                        .associateWith { "${base}logos/${channel["id"]}-$it.png" }
                }
            )
        }
        val urls = mapOf(
            "api_profile_url" to "${base}profile/", "api_url" to base, "cdn_url" to "${base}cdn/",
            "dailymotion_url" to "${base}videos/", "resize_url" to "${base}resize/", "website_url" to base
        )
        return (data["config"] as Map<String, Any?>) + mapOf(
            "channel_packs" to packs,
            "base_webservices_url" to mapOf("prod" to urls, "staging" to urls)
        )
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
            println("Content server at ${server.url}")
        }
    }
}
