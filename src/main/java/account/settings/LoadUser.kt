/*
 * Seeds the edit form's state and flows from the current user; a null user leaves everything
 * untouched.
 */
package account.settings

suspend fun AccountSettingsViewModel.loadUser() {
    val user = getMeUseCase() ?: return
    val formUi = editUserFormUiMapper.mapUser(user)
    val countryCode = formUi.selectedCountry?.code

    // Without a code, the previous country stays in formState.
    if (countryCode != null)
    {
        formState = formState.copy(country = countryCode)
    }

    mutableUserFormUi.emit(formUi)
    val birthdateMillis =
        formUi.birthdate ?: System.currentTimeMillis()
    mutableBirthdateMillis.emit(birthdateMillis)
    mutableSelectedCountry.emit(formUi.selectedCountry)
}
