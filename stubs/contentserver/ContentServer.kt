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
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME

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

    private val legacy = LegacyContent(data, json)

    @Suppress("UNCHECKED_CAST")
    private fun list(key: String) = data[key] as List<Map<String, Any?>>

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val base = base(exchange)
        val segments = path.split('/')
        if (path == "oauth/token" || path.startsWith("api/v2/")) return account(exchange, path, query)
        EventContent.answer(data, path, query, base)?.let { (text, type) -> return send(exchange, 200, text, type) }
        if (legacy.answer(exchange, path, query, base)) return
        val body: Any? = when {
            path == "appconfig" -> appConfig(exchange.requestHeaders.getFirst("Host"))
            path == "assets/webview-template.html" -> return send(exchange, 200, data["webviewTemplate"] as String, "text/html")
            path == "grid/all" -> grid(query["date"]?.let(LocalDate::parse) ?: LocalDate.now(ZoneOffset.UTC), query["pack"], base)
            segments.size == 2 && segments[0] == "program" -> programs(segments[1])?.let { detail(it, base) }
            segments.size == 3 && segments[0] == "program" && segments[2] == "episodes" ->
                programs(segments[1])?.let { episodes(it, query["page"]?.toInt() ?: 1, base) }
            segments.size == 2 && segments[0] == "news" -> articles(segments[1])
                ?.let { mapOf("r" to article(it, base)) }
            path == "search/program" -> mapOf("r" to list("programs").filter { it.matches(query["q"]) }.map { searchProgram(it, base) })
            path == "search/news" -> mapOf("r" to list("articles").filter { it.matches(query["q"]) }.map { newsContent(it, base) })
            path == "home" -> listOf(tonight(LocalDate.now(ZoneOffset.UTC), base), newsBlock("lastNews", 1, "À la une", list("articles"), base))
            path == "news" || path == "last/news" -> listOf(newsBlock("lastNews", 1, "À la une", list("articles"), base))
            segments.size == 3 && (path.startsWith("news/rubric/") || path.startsWith("last/news/")) -> listOf(
                newsBlock("lastNewsRubric", 2, rubric(segments[2].toInt())?.get("name") as String?,
                    list("articles").filter { it["rubric"].id() == segments[2] }, base)
            )
            path == "search/catalog" -> mapOf("r" to catalogSearch(query, base)
                .map { it["program"] as Map<String, Any?> + mapOf("catalogId" to (it["catalog"] as Map<*, *>)["id"], "overallAvailableFrom" to it["overallAvailableFrom"]) })
            path == "search/suggestions" -> listOf(newsBlock("topNews", 3, "Les plus lus", list("articles").take(2), base))
            path == "last/replay" -> mapOf("r" to replays(base))
            path == "replay/v2/channels" -> list("channels").mapIndexed { i, channel ->
                mapOf("id" to i + 1, "encoding_name" to channel["id"], "name" to channel["name"], "priority" to i + 1, "plurimedia" to (channel["canal"] as Number).toInt())
            }
            path.startsWith("replay/v2/") -> ReplayContent(data, base).answer(path.removePrefix("replay/v2/"), query)
            path == "api/tele7/news/types/Replay.json" -> ReplayContent(data, base).news()
            path == "newsletters" -> newsletters()
            segments.size == 4 && segments[0] == "home" && segments[2] == "catalog" -> configList(segments[1])
                .find { it["id"].id() == segments[3] }?.let { catalogBlocks(it, segments[1], base) }
            path == "home/replay" || path == "home/streaming" -> configList(segments[1]).flatMap { platform ->
                val kind = segments[1].replaceFirstChar { it.uppercase() }
                listOf("categoryPicker$kind", "platformGrid$kind").map { mapOf("template" to it, "id" to platform["id"], "title" to platform["name"]) }
            }
            else -> null
        }
        if (body != null) send(exchange, 200, json.toJson(body)) else send(exchange, 404, """{"message":"Not found: $path"}""")
    }

    /** The address the program reached this server at, for the links in the answers. */
    private fun base(exchange: HttpExchange) = "http://${exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server.address.port}"}/"

    private fun send(exchange: HttpExchange, code: Int, text: String, type: String = "application/json") {
        val bytes = text.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The accounts, numbered from 1; sign-up adds one, deletion removes it (in memory only). */
    private val users = list("users").mapIndexed { i, user -> (user + ("id" to i + 1)).toMutableMap() }.toMutableList()

    private fun hash(text: Any?, algorithm: String) =
        MessageDigest.getInstance(algorithm).digest(text.toString().toByteArray()).joinToString("") { "%02x".format(it) }

    /** A user's token is computed from the e-mail address, so it stays the same at each sign-in. */
    private fun token(user: Map<String, Any?>) = "user-" + hash(user["email"], "SHA-256").take(24)

    /** Sign-in, sign-up, and the signed-in user's profile (read, edit, delete) by the bearer token. */
    @Suppress("UNCHECKED_CAST")
    private fun account(exchange: HttpExchange, path: String, query: Map<String, String>) {
        val base = base(exchange)
        val text = exchange.requestBody.readBytes().decodeToString()
        val request = (if (text.isBlank()) null else json.fromJson(text) as? Map<String, Any?>).orEmpty()
        val bearer = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = users.find { token(it) == bearer }
        // 498: the token is unknown, as the program expects of an expired session.
        val (code, body) = when ("${exchange.requestMethod} $path") {
            "POST oauth/token" -> 200 to mapOf(
                "access_token" to "device-" + hash(request["client_id"], "SHA-256").take(24),
                "expires_in" to 3600, "token_type" to "Bearer"
            )
            "POST api/v2/user/login/credentials" ->
                users.find { it["email"] == request["login"] && it["password"] == request["password"] }?.let { 200 to userToken(it) }
                    ?: (400 to formError("password", "invalid_credentials", "Adresse e-mail ou mot de passe incorrect."))
            "POST api/v2/user/login/register" -> if (users.any { it["email"] == request["email"] }) {
                400 to formError("crm.email", "already_used", "Cette adresse e-mail a déjà un compte.")
            } else {
                val crm = request["crm"] as Map<String, Any?>?
                val created = (mapOf("id" to (users.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "email" to request["email"],
                    "password" to request["password"], "newsletters" to subscribed(emptyMap(), crm)) + crm?.filterKeys { it in CRM_FIELDS }.orEmpty()).toMutableMap()
                users += created
                200 to userToken(created)
            }
            "GET api/v2/newsletter" -> 200 to newsletters()
            "GET api/v2/me" -> user?.let { 200 to profile(it) } ?: (498 to mapOf("title" to "Session expirée"))
            "PATCH api/v2/me" -> user?.let {
                it += (request["crm"] as Map<String, Any?>?)?.filterKeys { key -> key in CRM_FIELDS }.orEmpty()
                it["newsletters"] = subscribed(it, request["crm"] as Map<String, Any?>?)
                200 to profile(it)
            } ?: (498 to mapOf("title" to "Session expirée"))
            "POST api/v2/user/login/refresh" -> users.find { "refresh-" + token(it) == request["refreshToken"] }?.let { 200 to userToken(it) }
                ?: (498 to mapOf("title" to "Session expirée"))
            "POST api/v2/user/reset_password/token" -> if (users.any { it["email"] == request["email"] }) 200 to emptyMap<String, Any>()
                else 400 to formError("email", "unknown", "Aucun compte pour cette adresse e-mail.")
            "POST api/v2/me/change_password" -> when {
                user == null -> 498 to mapOf("title" to "Session expirée")
                user["password"] != request["currentPassword"] -> 400 to formError("currentPassword", "invalid", "Mot de passe incorrect.")
                else -> { user["password"] = request["newPassword"]; 200 to profile(user) }
            }
            "GET api/v2/me/setting" -> user?.let { 200 to (it["settings"] ?: emptyMap<String, Any>()) } ?: (498 to mapOf("title" to "Session expirée"))
            "PUT api/v2/me/setting" -> user?.let { it["settings"] = request; 200 to request } ?: (498 to mapOf("title" to "Session expirée"))
            "DELETE api/v2/me" -> user?.let { users.remove(it); 200 to profile(it) } ?: (498 to mapOf("title" to "Session expirée"))
            // No social network's sign-in is rebuilt, so none of their tokens is ever valid here.
            else -> if (path.startsWith("api/v2/user/login/social/")) 401 to mapOf("title" to "Connexion par réseau social indisponible.")
            else if (path.startsWith("api/v2/me/bookmark") && user != null) bookmarks(user, exchange.requestMethod, path, query, text, base)
                else if (path.startsWith("api/v2/me")) 498 to mapOf("title" to "Session expirée")
                else 404 to mapOf("message" to "Not found: $path")
        }
        send(exchange, code, json.toJson(body))
    }

    /** The user's bookmarks: added in bulk (once an object), listed by type a page at a time, removed by id or in bulk. */
    @Suppress("UNCHECKED_CAST")
    private fun bookmarks(user: MutableMap<String, Any?>, method: String, path: String, query: Map<String, String>, text: String, base: String): Pair<Int, Any?> {
        val saved = user.getOrPut("bookmarks") { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>
        val last = path.substringAfterLast('/')
        return when {
            // A bookmark of an object already bookmarked is the same bookmark.
            method == "POST" -> 200 to (json.fromJson(text) as List<Map<String, Any?>>).map { body ->
                val objectId = (body["objectId"] as Number).toInt()
                (saved.find { it["objectId"] == objectId && it["type"] == body["type"] }
                    ?: mapOf("id" to (saved.maxOfOrNull { it["id"] as Int } ?: 0) + 1, "objectId" to objectId, "type" to body["type"]).also { saved += it })
                    .let { withContent(it, base) }
            }
            method == "GET" -> {
                val ofType = saved.filter { it["type"] == last }
                val offset = query["offset"]?.toInt() ?: 0
                val page = ofType.drop(offset).take(query["limit"]?.toInt() ?: ofType.size).map { withContent(it, base) }
                200 to mapOf("count" to page.size, "total" to ofType.size, "offset" to offset, "results" to page)
            }
            method == "DELETE" && last != "bookmark" -> if (saved.removeIf { it["id"].id() == last }) 200 to emptyMap<String, Any>() else 404 to mapOf("message" to "No bookmark $last")
            method == "DELETE" -> {
                val ids = ((json.fromJson(text) as Map<String, Any?>)["identifiers"] as List<*>).map { it.id() }
                saved.removeIf { it["id"].id() in ids }
                200 to emptyMap<String, Any>()
            }
            else -> 404 to mapOf("message" to "Not found: $path")
        }
    }

    /** A saved program or article with its content, as its own page serves it (added, or listed). */
    private fun withContent(bookmark: Map<String, Any?>, base: String): Map<String, Any?> {
        val id = bookmark["objectId"].id()
        return bookmark + ("content" to when (bookmark["type"]) {
            "program" -> programs(id)?.let { detail(it, base) }
            "article" -> articles(id)?.let { mapOf("r" to article(it, base)) }
            else -> null
        })
    }

    private fun userToken(user: Map<String, Any?>) = mapOf(
        "accessToken" to token(user), "expireIn" to 3600, "sharedUserToken" to hash(user["email"], "MD5"),
        "tokenType" to "Bearer", "refreshToken" to "refresh-" + token(user)
    )

    private fun formError(field: String, type: String, title: String) = mapOf(
        "title" to title, "invalid-params" to listOf(mapOf("name" to field, "type" to type, "title" to title))
    )

    private fun profile(user: Map<String, Any?>): Map<String, Any?> {
        val ids = mapOf("uuid" to hash(user["email"], "MD5"), "email" to user["email"],
            "hashedEmail" to hash(user["email"], "MD5"), "hashedEmailSHA256" to hash(user["email"], "SHA-256"))
        return mapOf("id" to user["id"].toString()) + ids + mapOf(
            "crm" to ids + user.filterKeys { it in CRM_FIELDS } + mapOf("id" to user["id"], "userId" to user["id"],
                "newsletters" to (user["newsletters"] as List<*>?).orEmpty().map { mapOf("id" to it.id().toInt()) })
        )
    }

    /** Numbers read from the data file are doubles: 202.0 names the id "202". */
    private fun Any?.id(): String = (this as? Number)?.toInt()?.toString() ?: toString()

    private fun Map<String, Any?>.matches(q: String?) = !q.isNullOrBlank() && (this["title"] as String).contains(q, ignoreCase = true)

    /**
     * The replays (or the streaming platforms' programs) that a catalog browse or search asks for: each
     * filter the request gives (text, platform kind and id, format by its parameter name, genre) must
     * match; an empty one is left out.
     */
    @Suppress("UNCHECKED_CAST")
    private fun catalogSearch(query: Map<String, String>, base: String) = replays(base, if (query["catalogType"] == "streaming") "streaming" else "replay").filter { replay ->
        val program = programs((replay["program"] as Map<String, Any?>)["id"].id())!!
        fun given(key: String) = query[key]?.takeIf { it.isNotBlank() }
        (given("q") == null || program.matches(given("q"))) &&
            given("catalogType").let { it == null || it == "replay" || it == "streaming" || it == "undefined" } &&
            given("catalog").let { it == null || (replay["catalog"] as Map<String, Any?>)["id"] == it } &&
            given("format").let { it == null || (configList("format").find { f -> f["paramName"] == it }?.get("name") ?: it) == program["format"] } &&
            given("genre").let { it == null || program["genre"] == it }
    }

    private fun programs(id: String) = list("programs").find { it["id"].id() == id }

    private fun articles(id: String) = list("articles").find { it["id"].id() == id }

    @Suppress("UNCHECKED_CAST")
    private fun rubric(id: Int) = ((data["config"] as Map<String, Any?>)["rubric"] as List<Map<String, Any?>>).find { it["id"].id() == "$id" }

    /** The day's grid of the pack (its id the day and the pack's): each channel of the pack (all channels without one, its logo as a CDN path) with its programs on [date], in UTC. */
    @Suppress("UNCHECKED_CAST")
    private fun grid(date: LocalDate, packId: String?, base: String): Map<String, Any?> {
        val pack = list("packs").find { it["id"] == packId }
        val channels = list("channels").filter { pack == null || it["id"] in (pack["channels"] as List<*>) }
        return mapOf(
            "id" to listOfNotNull(date, pack?.get("id")).joinToString("-"), "name" to (pack?.get("name") ?: "Toutes les chaînes"), "totalPages" to 1,
            "channels" to channels.map { channel ->
                mapOf(
                    "id" to channel["id"], "canal" to (channel["canal"] as Number).toInt(), "name" to channel["name"],
                    "logoSTD" to "logos/${channel["id"]}-logoSTD.png",
                    "broadcasts" to list("programs").filter { it["channel"] == channel["id"] }.map { broadcast(it, date, base) }
                )
            }
        )
    }

    private fun broadcast(program: Map<String, Any?>, date: LocalDate, base: String): Map<String, Any?> {
        val start = date.atTime(LocalTime.parse(program["start"] as String)).atOffset(ZoneOffset.UTC)
        val minutes = (program["duration"] as Number).toLong()
        return mapOf(
            "id" to "${program["id"].id()}-$date", "title" to program["title"], "duration" to minutes,
            "broadcastAt" to start.format(ISO_OFFSET_DATE_TIME), "broadcastEndAt" to start.plusMinutes(minutes).format(ISO_OFFSET_DATE_TIME),
            "primeTime1" to (start.hour in 20..21), "primeTime2" to (start.hour in 22..23), "program" to mapOf(
                "id" to program["id"].id(), "format" to formatId(program["format"]), "mobileUrl" to "${LINK}program/${program["id"].id()}",
                "parts" to parts(program), "images" to emptyList<Any>()
            )
        )
    }

    /** A grid's format is the id (parameter name) of the config's format of that name, which the genre sheet lists; else its name. */
    private fun formatId(name: Any?) = configList("format").find { it["name"] == name }?.get("paramName") ?: name

    private fun parts(program: Map<String, Any?>) = listOfNotNull(
        program["season"]?.let { mapOf("type" to "season", "number" to it, "total" to null) },
        program["episode"]?.let { mapOf("type" to "episode", "number" to it, "total" to (program["episodes"] as List<*>).size) }
    )

    @Suppress("UNCHECKED_CAST")
    private fun detail(program: Map<String, Any?>, base: String): Map<String, Any?> = mapOf(
        "id" to program["id"].id(), "title" to program["title"], "format" to program["format"], "type" to program["format"],
        "genre" to program["genre"], "duration" to (program["duration"] as Number).toInt(), "parts" to parts(program),
        "broadcasts" to LocalDate.now(ZoneOffset.UTC).let { listOf(it, it.plusDays(1)) }.map { date ->
            val channel = list("channels").find { it["id"] == program["channel"] }
            broadcast(program, date, base).filterKeys { it == "id" || it == "broadcastAt" } +
                ("channel" to mapOf("id" to program["channel"], "name" to channel?.get("name"), "logoSTD" to "logos/${program["channel"]}-logoSTD.png"))
        },
        "mobileUrl" to "${LINK}program/${program["id"].id()}", "url" to "program/${program["id"].id()}",
        "texts" to listOf(mapOf("order" to 1, "type" to "synopsis", "title" to program["title"], "text" to "${program["format"]} diffusé à ${program["start"]}.")),
        "episodes" to episodes(program, 1, base),
        "videos" to (program["videos"] as List<*>?)?.map { mapOf("dailymotionId" to it) },
        "casting" to program["casting"],
        "saisons" to (program["seasons"] as List<Map<String, Any?>>?)?.map { season ->
            mapOf(
                "id" to season["id"], "parts" to listOf(mapOf("type" to "season", "number" to season["number"])),
                "episodes" to episodes(program + ("episodes" to season["episodes"]), 1, base)
            )
        }
    )

    /** The program's episodes, two a page. */
    @Suppress("UNCHECKED_CAST")
    private fun episodes(program: Map<String, Any?>, page: Int, base: String): Map<String, Any?>? {
        val all = program["episodes"] as List<Map<String, Any?>>? ?: return null
        return mapOf("totalPages" to (all.size + 1) / 2, "items" to all.drop((page - 1) * 2).take(2).map { episode ->
            mapOf(
                "id" to episode["id"], "title" to program["title"], "subTitle" to episode["title"],
                "mobileUrl" to "${LINK}program/${episode["id"]}",
                "parts" to listOf(mapOf("type" to "episode", "number" to episode["number"], "total" to all.size))
            )
        })
    }

    private fun article(article: Map<String, Any?>, base: String): Map<String, Any?> = mapOf(
        "id" to article["id"].id(), "name" to article["title"], "publishedAt" to article["publishedAt"],
        "rubric" to rubric((article["rubric"] as Number).toInt()), "body" to "<p>${article["text"]}</p>",
        "headline" to article["text"], "url" to "${base}news/${article["id"].id()}", "urlMobile" to "${base}news/${article["id"].id()}",
        "mainMedia" to mapOf("url" to "${base}images/news-${article["id"].id()}.jpg", "legend" to article["title"], "copyright" to "DR"),
        "writers" to article["writers"],
        "contentType" to if (article["slides"] == null) "image" else "gallery",
        "childrenContents" to (article["slides"] as List<Map<String, Any?>>?)?.map { slide ->
            mapOf("id" to slide["id"].id(), "name" to slide["title"], "body" to "<p>${slide["text"]}</p>",
                "mainMedia" to mapOf("url" to "${base}images/slide-${slide["id"].id()}.jpg", "legend" to slide["title"], "copyright" to "DR"))
        }
    )

    private fun newsContent(article: Map<String, Any?>, base: String): Map<String, Any?> = mapOf(
        "id" to article["id"].id(), "name" to article["title"], "publishedAt" to article["publishedAt"], "contentType" to "news",
        "url" to "${base}news/${article["id"].id()}", "urlMobile" to "${base}news/${article["id"].id()}",
        "image" to "${base}images/news-${article["id"].id()}.jpg",
        "rubric" to rubric((article["rubric"] as Number).toInt())?.let { mapOf("id" to it["id"].id(), "name" to it["name"]) }
    )

    private fun searchProgram(program: Map<String, Any?>, base: String): Map<String, Any?> = mapOf(
        "id" to program["id"].id(), "title" to program["title"], "format" to program["format"], "genre" to program["genre"],
        "duration" to (program["duration"] as Number).toInt(), "mobileUrl" to "${LINK}program/${program["id"].id()}"
    )

    @Suppress("UNCHECKED_CAST")
    private fun newsletters() = configList("newsletter_optins").mapIndexed { i, optin ->
        mapOf("id" to optin["id"], "name" to optin["label"], "typology" to "newsletter", "optIn" to false, "priority" to i + 1)
    }

    /** The user's newsletter ids after a request's crm: its subscriptions added, its unsubscriptions removed. */
    @Suppress("UNCHECKED_CAST")
    private fun subscribed(user: Map<String, Any?>, crm: Map<String, Any?>?): List<String> {
        fun ids(key: String) = (crm?.get(key) as List<Map<String, Any?>>?).orEmpty().map { it["id"].id() }
        return ((user["newsletters"] as List<String>?).orEmpty() + ids("newslettersSubscriptions")).distinct() - ids("newslettersUnsubscriptions").toSet()
    }

    private fun configList(key: String) = (data["config"] as Map<String, Any?>)[key] as List<Map<String, Any?>>

    /** The programs that the replay platforms offer (or the streaming ones, [kind] "streaming"), the latest first. */
    private fun replays(base: String, kind: String = "replay") = list(if (kind == "replay") "replays" else kind).sortedByDescending { it["availableFrom"] as String }.mapNotNull { replay ->
        val program = programs(replay["program"].id()) ?: return@mapNotNull null
        val catalog = configList(kind).find { it["id"].id() == replay["catalog"].id() }
        mapOf(
            "id" to "$kind-${program["id"].id()}", "url" to "${LINK}program/${program["id"].id()}", "overallAvailableFrom" to replay["availableFrom"],
            "catalog" to mapOf("id" to catalog?.get("id").id(), "name" to catalog?.get("name"), "logoUrl" to "$base${catalog?.get("logoUrl")}"),
            "program" to searchProgram(program, base) + mapOf("parts" to parts(program), "images" to emptyList<Any>())
        )
    }

    /** A platform's page: one slideshow of the programs that it offers, the latest first. */
    @Suppress("UNCHECKED_CAST")
    private fun catalogBlocks(platform: Map<String, Any?>, kind: String, base: String): List<Map<String, Any?>> {
        val id = platform["id"].id()
        val offered = replays(base, kind).filter { (it["catalog"] as Map<String, Any?>)["id"] == id }
        return listOf(mapOf(
            "template" to "slideshowCatalogPrograms", "id" to platform["id"], "key" to "catalog", "title" to platform["name"],
            "urlMobile" to "${base}home/$kind/catalog/$id", "background" to false,
            "contents" to listOf(mapOf(
                "id" to id, "urlMobile" to "${base}home/$kind/catalog/$id",
                "catalog" to mapOf("id" to id, "name" to platform["name"], "logoUrl" to platform["logoUrl"]), "contents" to offered
            ))
        ))
    }

    /** The home's highlights: the day's prime-time broadcasts (from 20:00 to 21:59, UTC), earliest first. */
    private fun tonight(date: LocalDate, base: String) = mapOf(
        "template" to "slideshowHighlighted", "id" to 4, "key" to "tonight", "title" to "Ce soir à la télé",
        "urlMobile" to "${base}grid/all?date=$date", "background" to false, "highlightedAdIsEnabled" to false,
        "contents" to list("programs").filter { LocalTime.parse(it["start"] as String).hour in 20..21 }
            .sortedBy { it["start"] as String }.mapIndexed { i, program ->
                val channel = list("channels").find { it["id"] == program["channel"] }
                broadcast(program, date, base).filterKeys { it != "title" && it != "primeTime1" } + mapOf(
                    "priority" to i + 1,
                    "channel" to mapOf("id" to channel?.get("id"), "name" to channel?.get("name"), "logoUrl" to "logos/${program["channel"]}-logoSTD.png"),
                    "program" to searchProgram(program, base) + mapOf("parts" to parts(program), "images" to emptyList<Any>())
                )
            }
    )

    /** A block of news, newest first. */
    private fun newsBlock(template: String, id: Int, title: String?, articles: List<Map<String, Any?>>, base: String) = mapOf(
        "template" to template, "id" to id, "key" to template, "title" to title, "urlMobile" to "${LINK}news",
        "contents" to articles.sortedByDescending { it["publishedAt"] as String }.map { newsContent(it, base) }
    )

    /** The config's fixed parts, with the channel packs built from the channels (their logos as
     * paths under the CDN URL) and the base URLs pointing back at this server. */
    @Suppress("UNCHECKED_CAST")
    private fun appConfig(host: String?): Map<String, Any?> {
        val base = "http://${host ?: "127.0.0.1:${server.address.port}"}/"
        val channels = (data["channels"] as List<Map<String, Any?>>).associateBy { it["id"] }
        val packs = (data["packs"] as List<Map<String, Any?>>).map { pack ->
            pack + mapOf(
                "logoUrl" to "logos/${pack["id"]}.png",
                "channels" to (pack["channels"] as List<*>).mapNotNull { channels[it] }.map { channel ->
                    channel + listOf("logoHD", "logoSTD", "logoBlackHD", "logoBlackSTD")
                        .associateWith { "logos/${channel["id"]}-$it.png" }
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
        /** The program's own links (news, last/replay, program/ID), that its link table and main graph open. */
        private const val LINK = "tele7://"

        private val CRM_FIELDS = setOf("firstName", "lastName", "birthdate", "gender", "phoneNumber", "zipCode", "country")

        @JvmStatic
        fun main(args: Array<String>) {
            val server = ContentServer(port = args.firstOrNull()?.toInt() ?: 8080).start()
            println("Content server at ${server.url}")
        }
    }
}
