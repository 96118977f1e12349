/*
 * Holds both programs of a picks slideshow entry, the second optional, as a bookmark-change
 * payload.
 */
package app.blocks

import explorer.viewitem.SlideshowCatalogProgramViewItem

data class UpdateSlideshowCatalogItems(val firstItem: SlideshowCatalogProgramViewItem, val secondItem: SlideshowCatalogProgramViewItem?) : SlideshowCatalogAction
