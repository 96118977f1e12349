package app.blocks

import app.catalog3.ContentType
import explorer.viewitem.SmallNews
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The home list's diff rules (kind 0, as BlockAdapter builds it): a bookmark toggle rebinds only the button. */
class ItemDiffCallbackTest {

    private fun news(title: String, bookmarked: Boolean) =
        SmallNews("n1", title, "https://img/n1.jpg", null, null, ContentType.NEWS, bookmarked, true, "/n1", {}, {}, {})

    @Test
    fun aNewsCardsBookmarkChangeIsAPartialUpdateAndAnyOtherChangeAFullRebind() {
        val callback = ItemDiffCallback(0)
        assertEquals(SlideshowItemChange(true), callback.getChangePayload(news("A", false), news("A", true)))
        assertNull(callback.getChangePayload(news("A", false), news("B", false)))
    }
}
