package explorer.model

/** How a menu's template lays out its rubric: home blocks, a news list, or the TV grid. */
enum class ExplorerDataType(val template: String) {
    HomeExplorer("explorer"),
    ListExplorer("list"),
    GridItem("tvgrid");

    companion object {
        /** A template that no type names lays out nothing. */
        fun fromString(template: String): ExplorerDataType =
            entries.find { it.template == template } ?: GridItem
    }
}
