package app.catalog2

/** A catalog page's error state: the rows it shows in place of the blocks (the retry button). */
data class CatalogErrorData(private val items: List<Any?>) : CatalogState {
    override fun getViewItems(): List<Any?> = items
}
