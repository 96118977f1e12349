package app.catalog3

/** The screen the program opens on; saved by its ordinal (HomepageSaver). */
enum class EntryPointType {
    Explorer,
    TvGrid,
    Platform,
}
