// Stand-in for the replay API of the program's content server (ContentServer hands it the paths
// under replay/v2/): the replayed programs, their shows, the categories, the selection, the top
// and a program's detail, computed from the data file's replays (a program offered again on a
// platform) with their programs and channels. A show is a program's title, a category its
// format. The data holds no views, ratings or marks: each count is 0, no mark is given (0), and
// every sort gives the latest replays first. It also serves the replay news: the data file's
// articles of type Replay.
package contentserver

import java.text.Normalizer
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Suppress("UNCHECKED_CAST")
class ReplayContent(private val data: Map<String, Any?>, private val base: String) {

    private fun list(key: String) = data[key] as List<Map<String, Any?>>

    private inner class Item(val replay: Map<String, Any?>, val program: Map<String, Any?>, val channel: Map<String, Any?>) {
        val id = (program["id"] as Number).toInt()
        val title = program["title"] as String
        val show = slug(title)
        val format = program["format"] as String
        val category = slug(format)
        val minutes = (program["duration"] as Number).toInt()
        val date = replay["availableFrom"] as String
    }

    /** The replays, the latest first. */
    private val items = list("replays").sortedByDescending { it["availableFrom"] as String }.mapNotNull { replay ->
        val program = list("programs").find { it["id"] == replay["program"] } ?: return@mapNotNull null
        Item(replay, program, list("channels").find { it["id"] == program["channel"] } ?: return@mapNotNull null)
    }

    /** The answer to [path] (under replay/v2/), or null when there is none. */
    fun answer(path: String, query: Map<String, String>): Any? {
        val found = items.filter { item ->
            query["channel"].let { it == null || it == item.channel["id"] } && query["category"].let { it == null || it == item.category } &&
                query["show"].let { it == null || it == item.show }
        }
        val segments = path.split('/')
        return when {
            path == "search/programs" -> mapOf("nbItems" to found.size, "items" to page(found, query).map(::program))
            path == "shows/last/programs" -> page(found.groupBy { it.show }.values.toList(), query).map(::show)
            path == "selections" -> found.map(::selection)
            path == "tops/programs/most-viewed/daily/podiums/classic" -> page(found, query).map(::top)
            path == "categories" -> list("programs").map { it["format"] as String }.distinct().sorted().map(::category)
            segments.size == 2 && segments[0] == "programs" -> items.find { "${it.id}" == segments[1] }?.let(::detail)
            else -> null
        }
    }

    private fun <T> page(all: List<T>, query: Map<String, String>) =
        all.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: all.size)

    /** A replayed program, as the lists of a channel, a category or a show read it. */
    private fun program(item: Item) = mapOf(
        "id" to item.id, "title" to item.title, "description" to description(item), "broadcastDate" to item.date,
        "duration" to "%02d:%02d:00".format(item.minutes / 60, item.minutes % 60), "url" to url(item),
        "tele7Mark" to 0, "nbAbsoluteViews" to 0, "showId" to item.show, "showName" to item.title, "showEncodingName" to item.show,
        "showNbPrograms" to items.count { it.show == item.show },
        "channelName" to item.channel["name"], "channelEncodingName" to item.channel["id"], "channelPlurimedia" to "${canal(item)}",
        "categoryName" to item.format, "categorySingularName" to item.format, "categoryEncodingName" to item.category
    )

    /** A replay of the selection (all the replays). */
    private fun selection(item: Item) = mapOf(
        "program_id" to item.id, "title" to item.title, "description" to description(item), "program_broadcast_date" to item.date,
        "program_duration" to "%02d:%02d:00".format(item.minutes / 60, item.minutes % 60), "url" to url(item), "show_encoding_name" to item.show,
        "tele7_mark" to 0, "channel_name" to item.channel["name"], "channel_encoding_name" to item.channel["id"], "channel_plurimedia_id" to canal(item),
        "category_singular_name" to item.format, "category_encoding_name" to item.category
    )

    /** A replay of the top, its duration in minutes. */
    private fun top(item: Item) = mapOf(
        "program_id" to "${item.id}", "show_encoding_name" to item.show, "program_title" to item.title, "category_singular_name" to item.format,
        "duration" to item.minutes, "nb_views" to 0, "channel_plurimedia_id" to canal(item)
    )

    /** The replay news (articles of type Replay), the latest first. */
    fun news() = list("articles").filter { it["type"] == "Replay" }.sortedByDescending { it["publishedAt"] as String }.let { articles ->
        mapOf("error" to false, "nbFounds" to articles.size, "datas" to articles.map { article ->
            val id = (article["id"] as Number).toInt()
            mapOf(
                "node_id" to "$id", "titre" to article["title"], "chapo" to article["text"], "type" to "Replay",
                "published" to DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").format(Instant.parse(article["publishedAt"] as String).atOffset(ZoneOffset.UTC)),
                "image" to mapOf("news_full" to "${base}images/news-$id.jpg")
            )
        })
    }

    /** A show, with its latest replay. */
    private fun show(replays: List<Item>) = replays.first().let { item ->
        mapOf(
            "show_id" to item.show, "show_encoding_name" to item.show, "show_name" to item.title, "show_nb_programs" to replays.size,
            "channel_name" to item.channel["name"], "channel_encoding_name" to item.channel["id"], "channel_plurimedia_id" to canal(item),
            "category_singular_name" to item.format, "category_encoding_name" to item.category,
            "programs" to listOf(mapOf(
                "program_id" to "${item.id}", "program_title" to item.title, "program_encoding_title" to item.show,
                "duration" to item.minutes * 60, "nb_views" to 0,
                "program_date" to DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.parse(item.date).atZone(ZoneId.systemDefault()))
            ))
        )
    }

    /** A format with its count of replays and shows; the client leaves out those with no show. */
    private fun category(format: String) = items.filter { it.format == format }.let { replays ->
        mapOf(
            "encoding_name" to slug(format), "name" to format, "singular_name" to format, "status" to 1,
            "nb_programs" to replays.size, "nb_shows" to replays.map { it.show }.distinct().size
        )
    }

    private fun detail(item: Item) = mapOf(
        "id" to item.id, "title" to item.title, "encoding_title" to item.show, "description" to description(item),
        "broadcast_date" to item.date, "duration" to "%02d:%02d:00".format(item.minutes / 60, item.minutes % 60), "url" to url(item),
        "channel" to mapOf(
            "id" to list("channels").indexOf(item.channel) + 1, "priority" to list("channels").indexOf(item.channel) + 1,
            "encoding_name" to item.channel["id"], "name" to item.channel["name"], "plurimedia" to canal(item)
        ),
        "show" to mapOf("id" to item.id, "encoding_name" to item.show, "name" to item.title, "nb_programs" to items.count { it.show == item.show }),
        "category" to mapOf("name" to item.format, "encodingName" to item.category, "nbItems" to items.count { it.category == item.category })
    )

    private fun description(item: Item) = "${item.format} diffusé à ${item.program["start"]}."

    private fun canal(item: Item) = (item.channel["canal"] as Number).toInt()

    /** The platform's page that offers the replay. */
    private fun url(item: Item) = ((data["config"] as Map<String, Any?>)["replay"] as List<Map<String, Any?>>)
        .find { it["id"] == item.replay["catalog"] }?.let { "$base${it["platform_url"]}" }

    private fun slug(text: String) =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
}
