package app.urls

/** What a catalog page was opened for: a replay platform, a highlight, or neither. */
enum class CatalogDisplayType {
    Replay,
    Highlight,
    Undefined,
}
