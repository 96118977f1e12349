package explorer.viewitem

data class SlideshowCatalogPrograms(
    override val id: String,
    val title: String,
    val catalog: ArrayList<CatalogProgram>,
) : BlockItem
