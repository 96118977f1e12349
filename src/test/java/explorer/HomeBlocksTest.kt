package explorer

import app.explorer.actions.BlockUserNotLoggedUiMapper
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.UserNotLogged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class HomeBlocksTest {

    @Test
    fun signedOutPromptBlockRunsTheActionOfEachButton() {
        val clicks = mutableListOf<String>()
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

        assertEquals(card, card(false) { error("other callback") })
        assertEquals(card.hashCode(), card(false) {}.hashCode())
        assertNotEquals(card, card(true) {})
    }
}
