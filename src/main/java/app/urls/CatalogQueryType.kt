package app.urls

/**
 * The kind of catalog that a catalog query asks for; [value] is the name it goes by in a catalog
 * path ("type=") and in the search URL's __CATALOG_TYPE__.
 */
enum class CatalogQueryType(val value: String) {
    New("new"),
    Replay("replay"),
    Streaming("streaming"),
    Undefined("undefined")
}
