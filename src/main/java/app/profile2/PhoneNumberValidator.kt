/*
 * Checks a typed phone number against the view model's pattern and emits the result on
 * phoneValidFlow, storing the trimmed number only on a full match.
 */
package app.profile2

class PhoneNumberValidator(
    private val viewModel: ProfileViewModel,
    private val phone: String,
) {
    suspend fun run() {
        val valid: Boolean
        // Blank input clears the stored number and counts as valid; a failed match keeps the
        // previous value.
        if (phone.isBlank()) {
            viewModel.userInfo = viewModel.userInfo.copy(phoneNumber = "")
            valid = true
        } else {
            val data = phone.trim()
            if (viewModel.isPhoneNumberValidUseCase.phoneNumberPattern.matcher(data).matches()) {
                valid = true
                viewModel.userInfo = viewModel.userInfo.copy(phoneNumber = data)
            } else {
                valid = false
            }
        }
        viewModel.phoneValidFlow.emit(valid)
    }
}
