package app.blocks

/**
 * A partial update of a slideshow or catalog row, handed to the adapters as a payload.
 */
interface SlideshowCatalogAction
