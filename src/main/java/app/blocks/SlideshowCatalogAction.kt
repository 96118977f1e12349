package app.blocks

/**
 * A payload that the block adapters apply to a row already bound.
 */
interface BlockPayload

/**
 * A partial update of a slideshow or catalog row, handed to the adapters as a payload.
 */
interface SlideshowCatalogAction : BlockPayload

/** The bookmark (or flag) check of one item changed. */
data class SlideshowItemChange(val checked: Boolean) : SlideshowCatalogAction

/** The news of a slideshow changed. */
data class CatalogItemListChange(val value: List<Any>) : SlideshowCatalogAction

/** The programs of a slideshow changed. */
data class CatalogTagsChange(val list: List<Any>) : SlideshowCatalogAction

/** The streaming platforms of a row changed. */
data class CatalogOrderChange(val value: List<Any>) : SlideshowCatalogAction

/** The highlighted items of a slideshow changed. */
data class CatalogListChange(val value: List<Any>) : SlideshowCatalogAction

/** The catalog programs of a slideshow changed. */
data class CatalogFlagChange(val value: List<Any>) : SlideshowCatalogAction

/** The items of a catalog section changed. */
data class CatalogSectionChange(val items: List<Any>) : SlideshowCatalogAction
