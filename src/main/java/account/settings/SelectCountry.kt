/*
 * Publishes the chosen country, then records its code in formState.
 */
package account.settings

import app.menu.Country

suspend fun AccountSettingsViewModel.selectCountry(country: Country) {
    mutableSelectedCountry.emit(country)

    formState = formState.copy(country = country.code)
}
