package app.countryedit

import app.menu.Country

/**
 * Receives the country chosen in the country sheet.
 */
interface CountryEditListener {
    fun onSelected(country: Country)
}
