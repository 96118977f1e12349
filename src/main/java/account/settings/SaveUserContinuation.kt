package account.settings

suspend fun AccountSettingsViewModel.saveUser() {
    // With no user, nothing is emitted and formState is left untouched.
    val user = getMeUseCase.execute() ?: return
    val formUi = editUserFormUiMapper.map(user)
    val countryCode = formUi.country?.code

    // A null code keeps the country already in formState.
    if (countryCode != null)
    {
        formState = formState.copy(country = countryCode)
    }

    mutableSelectedBirthdate.emit(formUi)
    // Falls back to now so the picker always has a starting selection.
    val birthdateMillis =
        formUi.birthdateTimestamp ?: System.currentTimeMillis()
    mutableBatchCount.emit(birthdateMillis)
    mutableErrorMessage.emit(formUi.country)
}
