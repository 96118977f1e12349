/*
 * Builds a row for the country editor: the id is the country code and the text is the flag, a
 * space, then the name. For example, "🇫🇷" and "France" give "🇫🇷 France".
 */
package app.uimapper

import app.countryedit.EditCountryViewItem
import app.menu.Country

class CountryUiMapper : (Country, Boolean) -> EditCountryViewItem {

    fun mapCountry(
        country: Country,
        isSelected: Boolean
    ): EditCountryViewItem {
        return EditCountryViewItem(
            id = country.code,
            text = "${country.emojiFlag} ${country.name}",
            selected = isSelected
        )
    }

    override fun invoke(country: Country, isSelected: Boolean): EditCountryViewItem = mapCountry(country, isSelected)
}
