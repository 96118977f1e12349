// Stand-in for the program's content server, its other versions' part: the guide's day
// databases (the day config and each day's SQLite file, xz-compressed as the reader expects), the
// news list and detail, a programme's item (with its replays and news), the dossiers and their candidates, the version check, the
// channel logos, the zapping, the selections, the trailers, the last audiences, the TV apps and the replay
// search's keywords, computed from the data file's channels, programs, articles, legacyBouquets, dossiers,
// replays and config.
// The day files are written with Android's SQLite, so this part runs under the host (Robolectric).
package contentserver

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.sun.net.httpserver.HttpExchange
import org.tukaani.xz.LZMA2Options
import org.tukaani.xz.XZOutputStream
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

@Suppress("UNCHECKED_CAST")
internal class LegacyContent(private val data: Map<String, Any?>, private val json: com.squareup.moshi.JsonAdapter<Any>) {

    private fun list(key: String) = data[key] as List<Map<String, Any?>>

    /** Sends the answer to a request of the other versions and returns true, or returns false for any other request. */
    fun answer(exchange: HttpExchange, path: String, query: Map<String, String>, base: String): Boolean {
        val name = path.substringAfterLast('/')
        val day = DAY_FILE.matchEntire(name)?.groupValues?.get(1)
        val (type, bytes) = when {
            name == "conf_sqlite_androidv3.json" -> JSON to text(mapOf("URL_BDD" to listOf(
                mapOf("url" to "${base}shared/mobile/bdd/partial/newfull_%@.sqlite.xz", "type" to 1))))
            day != null -> "application/x-xz" to xz(dayDatabase(LocalDate.parse(day, DateTimeFormatter.BASIC_ISO_DATE), base))
            name.endsWith(".png") && "/logo_" in path -> "image/png" to logo(name)
            path == "api/tvapp/progtv/selections/mobile" -> JSON to text(mapOf("r" to week().map { day -> primetime().map { diffusionId(it, day) } }))
            path == "api/tvapp/progtv/prime/ba.json" -> JSON to text(mapOf("datas" to week().flatMap { day ->
                list("programs").filter { it["videos"] != null }.map { mapOf("id_diffusion" to diffusionId(it, day), "ba" to mapOf("mp4" to true)) } }))
            path == "api/tele7/audiences/last" -> JSON to text(mapOf("result" to audiences(base)))
            path == "app-tv/android/mobile.json" || path == "app-tv/android/tablette.json" -> JSON to text(mapOf("r" to tvApps(base)))
            path == "tv-replay/uploads/files/keywords.js" -> "application/javascript" to ("var keywords = " + json.toJson(replayKeywords())).toByteArray()
            !path.startsWith("api/mobile/") -> return false
            path == "api/mobile/zapping/list.json" -> JSON to text(zappingList(query, base))
            path.startsWith("api/mobile/zappings/") -> JSON to (zappings().find { it["id"].id() == name }
                ?.let { text(mapOf("r" to listOf(zappingDetail(it, base)))) } ?: return false)
            name == "version.json" -> JSON to text(version())
            path == "api/mobile/news/list.json" -> JSON to text(newsList(query, base))
            path == "api/mobile/headline" -> JSON to text(newsList(mapOf("limit" to "1"), base))
            path.startsWith("api/mobile/news/") -> JSON to (articles(name.removeSuffix(".json"))
                ?.let { text(mapOf("r" to listOf(newsDetail(it, base)))) } ?: return false)
            path == "api/mobile/progtv/item.json" -> JSON to (list("programs").find { it["id"].id() == query["id_emission"] }
                ?.let { text(mapOf("r" to programmeItem(it, base))) } ?: return false)
            path == "api/mobile/dossier/list" -> JSON to text(mapOf("r" to list("dossiers").map { dossierItem(it, base) }))
            path.startsWith("api/mobile/dossiers/") -> JSON to (list("dossiers").find { it["id"].id() == name }
                ?.let { text(mapOf("r" to dossier(it, base))) } ?: return false)
            path.startsWith("api/mobile/candidats/") -> JSON to (list("dossiers").flatMap { it["candidates"] as List<Map<String, Any?>> }
                .find { it["id"].id() == name }?.let { text(mapOf("r" to candidate(it, base))) } ?: return false)
            else -> return false
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        return true
    }

    private fun text(body: Any) = json.toJson(body).toByteArray()

    /** Numbers read from the data file are doubles: 202.0 names the id "202". */
    private fun Any?.id(): String = (this as? Number)?.toInt()?.toString() ?: toString()

    private fun Any?.int() = (this as Number).toInt()

    private fun articles(id: String) = list("articles").find { it["id"].id() == id }

    private fun seconds(instant: Any?) = Instant.parse(instant as String).epochSecond.toString()

    /** The version check: the config's forced-update version and its text. */
    private fun version(): Map<String, Any?> {
        val update = (data["config"] as Map<String, Any?>)["force_update"] as Map<String, Any?>
        return mapOf("version" to (update["android"] as Map<String, Any?>)["minVersion"], "alert_text" to update["subtitle"])
    }

    /** A page of the news, newest first ("limit" and "offset"), and their count. */
    private fun newsList(query: Map<String, String>, base: String): Map<String, Any?> {
        val all = list("articles").sortedByDescending { it["publishedAt"] as String }
        val offset = query["offset"]?.toIntOrNull() ?: 0
        return mapOf("n" to all.size, "r" to all.drop(offset).take(query["limit"]?.toIntOrNull() ?: all.size).map { article ->
            mapOf("nid" to article["id"].id(), "t" to article["title"], "d" to seconds(article["publishedAt"]), "i" to image(base, "news", article["id"]))
        })
    }

    /** A news page: its text, share link, and one picture a slide (a gallery when more than one). */
    private fun newsDetail(article: Map<String, Any?>, base: String): Map<String, Any?> = mapOf(
        "t" to article["title"], "l" to "${base}news/${article["id"].id()}", "d" to seconds(article["publishedAt"]),
        "c" to "<p>${article["text"]}</p>",
        "m" to ((article["slides"] as List<Map<String, Any?>>?)?.map { image(base, "slide", it["id"]) } ?: listOf(image(base, "news", article["id"])))
            .map { mapOf("t" to 1, "iu" to it, "cp" to "DR") }
    )

    /**
     * A programme's item (its page's casting, photos, replays, news and share link, read by the casting and the
     * programme's detail): the data's casting in its order and photos, a replay each of the data's replays of the
     * programme (its show named as the replay API names it, by the programme's title) and the news that name it (the
     * articles whose title holds its title), the latest first; no trailer, release date or critique.
     */
    private fun programmeItem(program: Map<String, Any?>, base: String) = mapOf(
        "url" to "${base}programmes/${program["id"].id()}", "ba" to emptyMap<String, Any>(), "list_ba" to emptyList<Any>(), "dss" to "",
        "c" to (program["casting"] as List<Map<String, Any?>>?).orEmpty().sortedBy { it["order"].int() }
            .map { mapOf("r" to it["type"], "n" to "${it["firstName"]} ${it["lastName"]}", "role" to it["role"]) },
        "m" to (program["photos"] as List<*>?).orEmpty().map { mapOf("t" to 1, "iu" to image(base, "programme", it), "cp" to "DR") },
        "replay" to list("replays").filter { it["program"] == program["id"] }.map {
            val photo = image(base, "programme", program["id"])
            val channel = channel(program)
            val show = slug(program["title"] as String)
            mapOf("channel_name" to channel["name"], "plurimedia_channel" to "${channel["canal"].int()}", "program_id" to program["id"].int(),
                "program_title" to program["title"], "program_subtitle" to "${program["format"]} diffusé à ${program["start"]}.",
                "show_encoding_name" to show, "program_encoding_title" to show,
                "thumbnails" to mapOf("s" to photo, "m" to photo, "xl" to photo))
        },
        "related_news" to list("articles").filter { (it["title"] as String).contains(program["title"] as String, ignoreCase = true) }
            .sortedByDescending { it["publishedAt"] as String }
            .map { mapOf("nid" to it["id"].id(), "t" to it["title"], "d" to seconds(it["publishedAt"]).toLong(), "i" to image(base, "news", it["id"])) }
    )

    /** The guide's days that the selections and trailers name: today and the six days after (UTC). */
    private fun week() = (0L..6L).map { LocalDate.now(ZoneOffset.UTC).plusDays(it) }

    /** A programme's broadcast id on [day], as the day databases number it. */
    private fun diffusionId(program: Map<String, Any?>, day: LocalDate) = program["id"].int() * 100 + day.dayOfMonth

    /** The evening's programmes (starting 20:00 to 21:59 UTC), which the day databases mark as prime time. */
    private fun primetime() = list("programs").filter { LocalTime.parse(it["start"] as String).hour in 20..21 }

    private fun channel(program: Map<String, Any?>) = list("channels").first { it["id"] == program["channel"] }

    /**
     * The last evening's audiences: each prime-time programme of yesterday with the data's viewers
     * and share ("audience": viewers and share), most watched first; programmes without one are left out.
     */
    private fun audiences(base: String): Map<String, Any?> {
        val day = LocalDate.now(ZoneOffset.UTC).minusDays(1)
        val rows = primetime().filter { it["audience"] != null }.sortedByDescending { (it["audience"] as Map<String, Any?>)["viewers"].int() }
        return mapOf("date" to "${day}T20:00:00Z", "audiences" to rows.mapIndexed { i, program ->
            val audience = program["audience"] as Map<String, Any?>
            val photo = image(base, "programme", program["id"])
            mapOf("id" to program["id"].id(), "Title" to program["title"], "idChaine" to "${channel(program)["canal"].int()}",
                "idDiffusion" to "${diffusionId(program, day)}", "Telespectateurs" to "%,d".format(audience["viewers"].int()).replace(',', ' '),
                "PDM" to "${audience["share"]}", "priority" to "${i + 1}", "is_default" to (i == 0), "Photo" to photo,
                "photos" to mapOf("original" to photo, "show_small" to photo, "show_medium" to photo, "show_detail" to photo, "name" to program["title"], "copyright" to "DR"),
                "url" to "${base}programmes/${program["id"].id()}")
        })
    }

    /** The TV apps: the config's replay and streaming platforms, each with its logo and its app's package (its name_t7 under the program's package). */
    private fun tvApps(base: String) = (data["config"] as Map<String, Any?>).let { (it["replay"] as List<Map<String, Any?>>) + (it["streaming"] as List<Map<String, Any?>>) }
        .map { mapOf("titre" to it["name"], "description" to if (it["type"] == "replay") "Replay" else "Streaming", "image" to base + it["logoUrl"], "package" to "com.ldf.tele7.${it["name_t7"]}") }

    /** The replay search's keywords: a show a replayed programme, named as the replay answers name it, on its channel. */
    private fun replayKeywords() = list("replays").mapNotNull { replay -> list("programs").find { it["id"] == replay["program"] } }.distinct().map { program ->
        mapOf("type" to "show", "label" to program["title"], "value" to slug(program["title"] as String), "idPlurimedia" to channel(program)["canal"].int())
    }

    private fun slug(text: String) = java.text.Normalizer.normalize(text.lowercase(), java.text.Normalizer.Form.NFD)
        .replace(Regex("\\p{M}"), "").replace(Regex("[^a-z0-9]+"), "-").trim('-')

    /** The zapping: a video each (the programmes' videos), today's evening first. */
    private fun zappings() = list("programs").filter { it["videos"] != null }.sortedBy { it["start"] as String }

    private fun zappingItem(program: Map<String, Any?>, base: String) = mapOf("nid" to program["id"].id(), "t" to program["title"],
        "d" to LocalDate.now(ZoneOffset.UTC).atTime(LocalTime.parse(program["start"] as String)).toEpochSecond(ZoneOffset.UTC).toString(),
        "i" to image(base, "programme", program["id"]))

    private fun zappingList(query: Map<String, String>, base: String) = zappings().let { all ->
        mapOf("n" to all.size, "r" to all.drop(query["offset"]?.toIntOrNull() ?: 0).take(query["limit"]?.toIntOrNull() ?: all.size).map { zappingItem(it, base) })
    }

    /** A zapping's page: its text and its video (the programme's first). */
    private fun zappingDetail(program: Map<String, Any?>, base: String) = zappingItem(program, base) + mapOf(
        "l" to "${base}zapping/${program["id"].id()}", "c" to "<p>${program["title"]}</p>", "vid" to (program["videos"] as List<*>).first(),
        "m" to listOf(mapOf("t" to 1, "iu" to image(base, "programme", program["id"]), "cp" to "DR", "vid" to (program["videos"] as List<*>).first()))
    )

    private fun image(base: String, kind: String, id: Any?) = "${base}images/$kind-${id.id()}.jpg"

    private fun dossierItem(dossier: Map<String, Any?>, base: String) = mapOf(
        "nid" to dossier["id"].id(), "t" to dossier["title"], "d" to seconds(dossier["publishedAt"]), "i" to image(base, "dossier", dossier["id"])
    )

    /** A dossier's page: its text, its news (the data's articles) and its candidates. */
    private fun dossier(dossier: Map<String, Any?>, base: String): Map<String, Any?> {
        val news = (dossier["news"] as List<*>).mapNotNull { articles(it.id()) }.map { article ->
            mapOf("nid" to article["id"].id(), "t" to article["title"], "d" to seconds(article["publishedAt"]).toLong(), "i" to image(base, "news", article["id"]))
        }
        return dossierItem(dossier, base) + mapOf(
            "l" to "${base}dossiers/${dossier["id"].id()}", "c" to "<p>${dossier["text"]}</p>", "tc" to dossier["candidatesTitle"],
            "ta" to "Actualités", "ie" to image(base, "dossier", dossier["id"]), "iem" to image(base, "dossier", dossier["id"]),
            "une" to news.firstOrNull(), "r" to news,
            "lc" to (dossier["candidates"] as List<Map<String, Any?>>).map {
                mapOf("nid" to it["id"].id(), "n" to it["name"], "d" to seconds(dossier["publishedAt"]).toLong(), "i" to image(base, "candidate", it["id"]))
            }
        )
    }

    private fun candidate(candidate: Map<String, Any?>, base: String) = mapOf(
        "st" to candidate["role"], "st2" to "", "i" to image(base, "candidate", candidate["id"]), "l" to "${base}candidats/${candidate["id"].id()}",
        "c" to "<p>${candidate["text"]}</p>", "cp" to "DR", "lp" to listOf(mapOf("iu" to image(base, "candidate", candidate["id"]), "c" to candidate["name"]))
    )

    /** A channel logo: a plain square, its colour told by the channel's number. */
    private fun logo(name: String): ByteArray {
        val image = BufferedImage(140, 140, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.getHSBColor((name.filter(Char::isDigit).toIntOrNull() ?: 0) * 0.17f % 1f, 0.6f, 0.8f)
            fillRect(0, 0, 140, 140)
            dispose()
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun xz(file: File): ByteArray = ByteArrayOutputStream().also { out ->
        XZOutputStream(out, LZMA2Options()).use { it.write(file.readBytes()) }
        file.delete()
    }.toByteArray()

    /**
     * The guide's database of [date] (its broadcast day, 05:00 to 05:00): the channels (numbered by
     * their channel number, as the replay's channel list gives them), the bouquets (legacyBouquets:
     * a pack's channels, or all), each program at its start on that day (live or a first broadcast where the data's
     * live or firstRun says so), and the channels' live streams.
     */
    private fun dayDatabase(date: LocalDate, base: String): File {
        val file = File.createTempFile("newfull_", ".sqlite")
        file.delete()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        SCHEMA.forEach { db.execSQL(it) }
        val channels = list("channels").associate { it["id"] to it["canal"].int() }
        list("channels").forEach { channel ->
            insert(db, "chaine", "id_chaine" to channels[channel["id"]], "nom" to channel["name"], "description" to channel["name"])
            insert(db, "t7play_chaine", "id_chaine" to channels[channel["id"]], "id_live" to channel["id"], "url_live" to "${base}live/${channel["id"]}.m3u8",
                "inapp_android" to "", "version_android" to 0, "ordre" to list("channels").indexOf(channel) + 1)
        }
        list("legacyBouquets").forEachIndexed { order, bouquet ->
            val pack = list("packs").find { it["id"] == bouquet["pack"] }
            insert(db, "bouquet", "id_bouquet" to bouquet["id"], "nom" to (pack?.get("name") ?: bouquet["name"]), "ordre" to order + 1)
            ((pack?.get("channels") as List<*>?) ?: channels.keys.toList()).forEachIndexed { i, id ->
                insert(db, "bouquet_chaine", "id_bouquet" to bouquet["id"], "id_chaine" to channels[id], "ordre" to i + 1, "canal" to channels[id])
            }
        }
        val formats = list("programs").map { it["format"] }.distinct()
        val genres = list("programs").map { it["genre"] }.distinct()
        formats.forEachIndexed { i, format -> insert(db, "nature", "id_nature" to i + 1, "label_nature" to format) }
        genres.forEachIndexed { i, genre -> insert(db, "genre", "id_genre" to i + 1, "label_genre" to genre) }
        list("programs").forEach { program ->
            val id = program["id"].int()
            val start = LocalTime.parse(program["start"] as String)
            // The data's times are UTC; the guide's databases hold Paris times.
            val paris = date.atTime(start).atZone(ZoneOffset.UTC).withZoneSameInstant(ZoneId.of("Europe/Paris"))
            val episode = (program["episodes"] as List<Map<String, Any?>>?)?.find { it["number"] == program["episode"] }
            insert(db, "texte", "id_texte" to id, "texte" to "${program["format"]} diffusé à ${program["start"]}.")
            insert(db, "speed_diffusion", "id_diffusion" to id * 100 + date.dayOfMonth, "id_emission" to id, "id_serie" to id, "id_texte" to id,
                "id_chaine" to channels[program["channel"]], "date_diffusion" to paris.format(SQL_TIME), "duree_diffusion" to program["duration"],
                "primetime" to if (start.hour in 20..21) 1 else 0, "titre_diffusion" to program["title"], "titre_original" to program["title"],
                "sous_titre_diffusion" to episode?.get("title"), "id_nature" to formats.indexOf(program["format"]) + 1, "label_nature" to program["format"],
                "id_genre" to genres.indexOf(program["genre"]) + 1, "label_genre" to program["genre"], "num_saison" to program["season"],
                "num_episode" to program["episode"], "nb_episode" to (program["episodes"] as List<*>?)?.size, "clair" to 1,
                "direct" to if (program["live"] == true) 1 else 0, "inedit" to if (program["firstRun"] == true) 1 else 0)
        }
        db.close()
        return file
    }

    /** Inserts a row of the named values; a null value leaves the column's default. */
    private fun insert(db: SQLiteDatabase, table: String, vararg values: Pair<String, Any?>) {
        val row = ContentValues()
        values.forEach { (column, value) -> if (value is Number) row.put(column, value.toInt()) else if (value != null) row.put(column, value.toString()) }
        db.insert(table, null, row)
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"

        private val SQL_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        private val DAY_FILE = Regex("newfull_(\\d{8})\\.sqlite\\.xz")

        /** The tables and columns that the guide's reader (BDDObject) queries. */
        private val SCHEMA = listOf(
            "CREATE TABLE chaine (id_chaine INTEGER, nom TEXT, description TEXT)",
            "CREATE TABLE bouquet (id_bouquet INTEGER, nom TEXT, ordre INTEGER)",
            "CREATE TABLE bouquet_chaine (id_bouquet INTEGER, id_chaine INTEGER, ordre INTEGER, canal INTEGER)",
            "CREATE TABLE categorie (id_categorie INTEGER, label_categorie TEXT)",
            "CREATE TABLE thematique (id_chaine INTEGER, id_categorie INTEGER)",
            "CREATE TABLE nature (id_nature INTEGER, label_nature TEXT)",
            "CREATE TABLE genre (id_genre INTEGER, label_genre TEXT)",
            "CREATE TABLE texte (id_texte INTEGER, texte TEXT)",
            "CREATE TABLE manifestation (id_manifestation INTEGER, label_manifestation TEXT, url_image TEXT, code_gradient TEXT)",
            "CREATE TABLE t7play_chaine (id_chaine INTEGER, id_live TEXT, url_live TEXT, inapp_android TEXT, version_android INTEGER, ordre INTEGER)",
            "CREATE TABLE speed_diffusion (" + (("id_diffusion id_emission id_chaine duree_diffusion csa primetime hd vm vost" +
                " sous_titrage_malentendant direct inedit id_manifestation annee_realisation appreciation num_sous_episode nb_sous_episode" +
                " id_nature id_genre id_serie clair id_texte num_saison num_episode nb_episode id_saison pilote").split(' ').map { "$it INTEGER DEFAULT 0" } +
                ("date_diffusion titre_diffusion sous_titre_diffusion son ratio titre_original sous_titre_original photo photo_169" +
                " label_nature label_genre participations couleur nationalite").split(' ').map { "$it TEXT DEFAULT ''" }).joinToString() + ")"
        )
    }
}
