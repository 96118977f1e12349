/*
 * Checks the country list built from the app's resources: its first entry is a prompt with an
 * empty code, and each country carries a flag string, which is checked here for the FR entry.
 */
package app.account.flow

import androidx.test.core.app.ApplicationProvider
import app.resources.ResourcesProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryListProviderTest {
    @Test
    fun listStartsWithThePromptAndGivesEachCountryItsFlag() {
        val countries = CountryListProvider(ResourcesProviderImpl(ApplicationProvider.getApplicationContext()))()

        assertEquals("Sélectionnez votre pays", countries.first().name)
        assertEquals("", countries.first().code)
        assertEquals("\uD83C\uDDEB\uD83C\uDDF7", countries.first { it.code == "FR" }.emojiFlag)
    }
}
