/*
 * Checks ItemDiffCallback for four list kinds, each chosen by the number passed to its
 * constructor. A change to the bookmark flag alone yields a payload carrying the new flag, any
 * other change yields no payload, and an item edited under the same id counts as changed content.
 * Each test builds an item and a copy that differs from it in one field.
 */
package app.blocks

import app.catalog3.ContentType
import app.ui.common.SearchProgramItem
import app.tvgrid.viewitem.TvGridPrimeProgramViewItem
import app.tvgrid3.PayloadFlagChange
import ea.MediaItem
import explorer.viewitem.SmallNews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** The home list's diff rules (kind 0, as BlockAdapter builds it): a bookmark toggle rebinds only the button. */
class ItemDiffCallbackTest {

    /**
     * Every card shares id n1 and the same lambdas, so two calls differ only in their title and
     * bookmark flag.
     */
    private fun news(title: String, bookmarked: Boolean) =
        SmallNews("n1", title, "https://img/n1.jpg", null, null, ContentType.NEWS, bookmarked, true, "/n1", {}, {}, {})

    @Test
    fun aNewsCardsBookmarkChangeIsAPartialUpdateAndAnyOtherChangeAFullRebind() {
        val callback = ItemDiffCallback(0)
        // Only the bookmark changed, so the payload holds the flag's new value, true.
        assertEquals(SlideshowItemChange(true), callback.getChangePayload(news("A", false), news("A", true)))
        // A title change gives null, which makes the adapter rebind the whole card.
        assertNull(callback.getChangePayload(news("A", false), news("B", false)))
    }

    @Test
    fun aCatalogItemsBookmarkToggleIsAChangedContentWithItsBookmarkPayload() {
        val callback = ItemDiffCallback(11)
        val item = MediaItem("p1", "Title", "https://img/p1.jpg", null, "Series", {}, false, null, false, {})
        val bookmarked = item.copy(isBookmarked = true)
        assertFalse(callback.areContentsTheSame(item, bookmarked))
        // Kind 11 uses the same payload type as home's news cards.
        assertEquals(SlideshowItemChange(true), callback.getChangePayload(item, bookmarked))
    }

    @Test
    fun aGridProgramsBookmarkToggleIsAChangedContentWithItsBookmarkPayload() {
        val callback = ItemDiffCallback(14)
        val cell = TvGridPrimeProgramViewItem("b1", "21h10", null, "Title", null, {}, false, false, false, true, {}, 0, null)
        val bookmarked = cell.copy(isBookmarked = true)
        assertFalse(callback.areContentsTheSame(cell, bookmarked))
        // Kind 14 answers with a different payload type, PayloadFlagChange, still carrying true.
        assertEquals(PayloadFlagChange(true), callback.getChangePayload(cell, bookmarked))
    }

    @Test
    fun aSearchResultEditedUnderTheSameIdIsAChangedContent() {
        val callback = ItemDiffCallback(8)
        val row = SearchProgramItem("102", "Le film du soir", null, "https://img/102.jpg", "Film", null, {})
        // Same id 102 with a new title: the contents must differ so that the row is rebound.
        assertFalse(callback.areContentsTheSame(row, row.copy(title = "Le film de la nuit")))
    }
}
