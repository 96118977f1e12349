package app.util

/** Helpers for the text of URLs that the screens build. */
object UrlQueryHelper {
    /** path with params added to its query, or null when params holds no query. */
    fun appendQuery(path: String, params: String): String? {
        val query = params.trim().removePrefix("?").removePrefix("&")
        if (query.isEmpty()) return null
        return path + (if ('?' in path) "&" else "?") + query
    }
}
