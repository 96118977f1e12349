/*
 * Applies a text field's new value to the profile view model by kind: 0 stores the trimmed first
 * name, 1 and 2 launch phone and zip code validation in viewModelScope, and any other kind stores
 * the trimmed last name.
 */
package app.profile2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class TextInputHandler(
    private val owner: ProfileViewModel,
    private val kind: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val text = value as String
        when (kind) {
            0 -> {
                owner.userInfo = owner.userInfo.copy(
                    firstName = text.trim()
                )
            }
            1 -> {
                // Validation runs asynchronously on the untrimmed text and is cancelled with the
                // view model scope.
                owner.viewModelScope.launch {
                    PhoneNumberValidator(owner, text).run()
                }
            }
            2 -> {
                owner.viewModelScope.launch {
                    ZipCodeValidator(owner, text).run()
                }
            }
            else -> {
                owner.userInfo = owner.userInfo.copy(
                    lastName = text.trim()
                )
            }
        }
        return Unit
    }
}
