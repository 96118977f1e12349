/*
 * Robolectric tests of home listing pieces: the signed-out prompt block, ProgramViewItem equality,
 * and rebinding a GridBlockAdapter row. The first two show that view items compare by their data
 * and ignore their lambda fields, which lets the list diff treat a row with new callbacks as
 * unchanged. The third binds one holder to two positions in turn and reads the grid inside its
 * binding.
 */
package explorer

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.banner.DualAdapterHolder
import app.blocks.GridBlockAdapter
import app.blocks.ItemDiffCallback
import app.explorer.actions.BlockUserNotLoggedUiMapper
import app.ui.binding.ReplayPlatformBinding
import com.ldf.tele7.R
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.ReplayPlatformViewItem
import explorer.viewitem.UserNotLogged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeBlocksTest {

    @Test
    fun signedOutPromptBlockRunsTheActionOfEachButton() {
        val clicks = mutableListOf<String>()
        // The mapper takes the sign-in action first and the sign-up action second; clicks records
        // call order, so swapped wiring shows up as a reversed list.
        val block = BlockUserNotLoggedUiMapper().invoke({ clicks += "signIn" }, { clicks += "signUp" })

        assertEquals("UserNotLogged", block.id)
        block.clickSignUp()
        block.clickSignIn()
        assertEquals(listOf("signUp", "signIn"), clicks)
        // The listing's diff keeps the row when only the actions change.
        assertEquals(block, UserNotLogged(block.id, {}, {}))
    }

    @Test
    fun programCardsDifferByContentNotByCallbacks() {
        fun card(bookmarked: Boolean, onClick: () -> Unit) = ProgramViewItem(
            "42", "Title", "https://img/42.jpg", 4, "Series", "S1 E2", null,
            bookmarked, true, onClick, {}
        )
        val card = card(false) {}

        // The replacement callback would throw if run, so equality must not invoke it; matching
        // hash codes keep the items interchangeable in hashed collections too.
        assertEquals(card, card(false) { error("other callback") })
        assertEquals(card.hashCode(), card(false) {}.hashCode())
        assertNotEquals(card, card(true) {})
    }

    @Test
    fun aPlatformRowBoundAgainToAnotherPlatformShowsThatPlatformsChannels() {
        fun platform(id: String, vararg channels: String) =
            ReplayPlatformViewItem(id, id, "https://img/$id.png", arrayListOf<Any>(*channels), listOf("Modifier"), {})
        val adapter = GridBlockAdapter(ItemDiffCallback(4))
        adapter.submitList(listOf(platform("p1", "https://img/c1.png"), platform("p2", "https://img/c2.png", "https://img/c3.png")))
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Start)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as DualAdapterHolder
        adapter.onBindViewHolder(holder, 0)
        // The same row, recycled while scrolling, now shows the second platform.
        adapter.onBindViewHolder(holder, 1)
        val grid = (holder.binding as ReplayPlatformBinding).row1Grid
        // Reads every item of the grid's adapter; if the first bind's data were kept, it would
        // hold only the first platform's single channel.
        assertEquals(listOf("https://img/c2.png", "https://img/c3.png"), (0 until grid.adapter.count).map { grid.adapter.getItem(it) })
    }
}
