/*
 * Builds the country picker list. Each ISO country code gets one entry with its localized display
 * name and a flag emoji made from regional indicator symbols, and a placeholder entry comes before
 * all of them.
 */
package app.account.flow

import app.resources.ResourcesProvider
import app.menu.Country
import com.ldf.tele7.R
import java.util.Locale

class CountryListProvider(private val resourcesProvider: ResourcesProvider) : () -> List<Country> {

    override fun invoke(): List<Country> {
        val locales: MutableList<Country> = mutableListOf()
        // Regional indicator symbols: shifting each ASCII letter of the code yields its flag emoji
        val base = 0x1F1E6
        val asciiOffset = 0x41
        Locale.getISOCountries().forEach { countryCode ->
            val country = Locale("", countryCode)
            // For "FR", 'F' lies 5 letters after 'A', so the first symbol is base plus 5.
            val firstLetter = Character.codePointAt(countryCode, 0) - asciiOffset + base
            val secondLetter = Character.codePointAt(countryCode, 1) - asciiOffset + base
            val emoji = String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
            locales.add(Country(code = countryCode, emojiFlag = emoji, name = country.displayCountry))
        }
        // The placeholder goes in at index 0 with an empty code and flag, so it always heads the
        // list, ahead of every country.
        locales.add(0, Country("", "", resourcesProvider.getString(R.string.select_country)))
        return locales.toList()
    }
}
