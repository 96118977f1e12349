package app.catalog3

/**
 * The kind of a news entry. The server's value is read by name, in any case; a missing or
 * unknown value is NEWS.
 */
enum class ContentType {
    NEWS,
    PODCAST,
    PROGRAM;

    object Converter {
        fun fromString(value: String?): ContentType =
            values().firstOrNull { it.name.equals(value?.trim(), ignoreCase = true) } ?: NEWS
    }

    companion object {
        val converter = Converter

        fun fromContentIdentifier(identifier: String?): ContentType = Converter.fromString(identifier)

        fun parseContentType(value: String?): ContentType = Converter.fromString(value)
    }
}
