/*
 * Checks a typed zip code against the view model's pattern and emits the result on
 * zipCodeValidFlow, storing the trimmed value only on a full match.
 */
package app.profile2

class ZipCodeValidator(
    private val viewModel: ProfileViewModel,
    private val zipCode: String,
) {
    suspend fun run() {
        val valid: Boolean
        // Blank input clears the stored zip code and counts as valid; a failed match keeps the
        // previous value.
        if (zipCode.isBlank()) {
            viewModel.userInfo = viewModel.userInfo.copy(zipCode = "")
            valid = true
        } else {
            val data = zipCode.trim()
            if (viewModel.isZipCodeValidUseCase.zipCodePattern.matcher(data).matches()) {
                valid = true
                viewModel.userInfo = viewModel.userInfo.copy(zipCode = data)
            } else {
                valid = false
            }
        }
        viewModel.zipCodeValidFlow.emit(valid)
    }
}
