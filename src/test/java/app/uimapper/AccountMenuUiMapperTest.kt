/*
 * Builds the account menu mapper from its real entry, channel and streaming mappers over the app's
 * resources. It maps one settings entry into a single menu. The checks cover the menu's tag and
 * title, and they check that the first item is a text call to action showing the starting point.
 * They also check that the fourth item is a plain newsletters call to action.
 */
package app.uimapper

import app.account2.SimpleCta
import app.account2.WithTextCta
import app.menu.AccountMenuSettings
import app.menu.MenuEntryType
import app.resources.ResourcesProviderImpl
import app.settings.BuildImageUrlWithCdnUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountMenuUiMapperTest {
    @Test
    fun eachMenuEntryBecomesItsCallToAction() {
        val resources = ResourcesProviderImpl(RuntimeEnvironment.getApplication())
        val cdn = BuildImageUrlWithCdnUseCase()
        val mapper = AccountMenuUiMapper(
            AccountMenuEntriesUiMapper(AccountChannelUiMapper(cdn), AccountStreamingUiMapper(cdn), resources), resources
        )

        // The first argument is null and the list holds one settings entry. single() fails unless
        // exactly one menu comes out.
        val menu = mapper(null, listOf(AccountMenuSettings("Activées", "Accueil", "Sombre", true))).single()

        assertEquals("MENU_SETTINGS", menu.tag)
        assertEquals("Paramètres", menu.title)
        val startingPoint = menu.menuItems[0] as WithTextCta
        assertEquals(MenuEntryType.MENU_SETTINGS_STARTING_ENTRY_POINT, startingPoint.ctaId)
        assertEquals("Accueil", startingPoint.ctaText)
        assertEquals(SimpleCta(MenuEntryType.MENU_SETTINGS_NEWSLETTERS, "Newsletters"), menu.menuItems[3])
    }
}
