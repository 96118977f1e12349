// Part of the content server's stand-in (see ContentServer.kt): the answers that only the
// other-version screens read, computed from the same data file: the event module
// (com.ldf.evenementiel: an event's config, its TV programmes, its replays and its news page) and
// the information page of "À propos".
package contentserver

import com.squareup.moshi.Moshi
import java.text.Normalizer
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object EventContent {

    private const val EVENTS = "api/mobile/events/"

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    /** The answer's text and type for [path], or null when it is none of these. */
    @Suppress("UNCHECKED_CAST")
    fun answer(data: Map<String, Any?>, path: String, query: Map<String, String>, base: String): Pair<String, String>? {
        val list = { key: String -> data[key] as List<Map<String, Any?>> }
        val page = { body: String -> (data["webviewTemplate"] as String).replace("_BODY_", body) to "text/html" }
        if (path == "var/premiere/storage/ipad/infos_ios_inapp.html") return page(data["about"] as String)
        if (!path.startsWith(EVENTS)) return null
        val segments = path.removePrefix(EVENTS).split('/')
        val event = list("events").find { it["id"] == (query["event_id"] ?: segments[0]) } ?: return null
        val programs = { key: String -> (event[key] as List<Number>).mapNotNull { id -> list("programs").find { int(it["id"]) == id.toInt() } } }
        val channel = { program: Map<String, Any?> -> list("channels").first { it["id"] == program["channel"] } }
        val body: Any = when (segments.last()) {
            "config" -> mapOf("r" to mapOf("eventTitle" to event["title"], "submodules" to listOf(
                module(1, "Programme TV", "broadcasts", event, base), module(2, "Replay", "replays", event, base), module(3, "News", "news", event, base))))
            // A broadcast as the guide's day holds it (LegacyContent.kt): its id (the programme's, then the day of the month),
            // nature and genre ids, text and flags; the data has no parental rating, so its csa is 0 (for all).
            "broadcasts" -> programs("programs").let { found ->
                val formats = list("programs").map { it["format"] }.distinct()
                val genres = list("programs").map { it["genre"] }.distinct()
                mapOf("nbFounds" to found.size, "datas" to found.map { program ->
                    val start = LocalTime.parse(program["start"] as String)
                    val episode = (program["episodes"] as List<Map<String, Any?>>?)?.find { it["number"] == program["episode"] }
                    val photo = (program["photos"] as List<*>?)?.firstOrNull()?.let { mapOf("original" to "${base}images/programme-$it.jpg") }
                    mapOf("id_diffusion" to int(program["id"]) * 100 + LocalDate.now(ZoneOffset.UTC).dayOfMonth, "id_emission" to int(program["id"]), "id_chaine" to int(channel(program)["canal"]),
                        "chaine" to channel(program)["name"], "titre_diffusion" to program["title"], "titre_emission" to program["title"],
                        "sous_titre_diffusion" to episode?.get("title"), "duree" to int(program["duration"]), "prime_time" to if (start.hour in 20..21) 1 else 0,
                        "nature" to program["format"], "id_nature" to formats.indexOf(program["format"]) + 1, "genre" to program["genre"],
                        "id_genre" to genres.indexOf(program["genre"]) + 1, "texto" to "${program["format"]} diffusé à ${program["start"]}.",
                        "csa" to mapOf("id" to 0), "infos" to mapOf("CLAIR" to "1"), "photos" to photo?.plus("169" to photo),
                        "date_diffusion" to LocalDate.now(ZoneOffset.UTC).atTime(start).atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")))
                })
            }
            "replays" -> programs("replays").let { found ->
                mapOf("nbItems" to found.size, "items" to found.map { program ->
                    val minutes = int(program["duration"])
                    // Its date is the data's replay's (availableFrom, the form that the page reads).
                    mapOf("id" to int(program["id"]), "title" to program["title"], "showEncodingName" to slug(program["title"] as String),
                        "broadcastDate" to list("replays").find { it["program"] == program["id"] }?.get("availableFrom"),
                        "showName" to program["title"], "channelEncodingName" to program["channel"], "channelName" to channel(program)["name"],
                        "channelPlurimedia" to "${int(channel(program)["canal"])}", "duration" to "%02d:%02d:00".format(minutes / 60, minutes % 60),
                        "url" to "${base}program/${int(program["id"])}")
                })
            }
            "news" -> return page((event["news"] as List<Number>).mapNotNull { id -> list("articles").find { int(it["id"]) == id.toInt() } }
                .joinToString("") { "<h2>${it["title"]}</h2><p>${it["text"]}</p>" })
            else -> return null
        }
        return json.toJson(body) to "application/json"
    }

    private fun int(value: Any?) = (value as Number).toInt()

    /** A show's id, as the replay answers name it (ReplayContent.kt): its title's letters and digits. */
    private fun slug(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')

    private fun module(type: Int, title: String, kind: String, event: Map<String, Any?>, base: String) =
        mapOf("moduleType" to type, "moduleTitle" to title, "moduleId" to kind, "moduleData" to "$base$EVENTS${event["id"]}/$kind")
}
