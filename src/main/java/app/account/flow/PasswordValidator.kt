/*
 * Validates a password against four rules in a fixed order: it is required, it must have at least
 * eight characters after trimming, it must contain a digit, and it must contain an uppercase
 * letter. The result is Invalid carrying the first failing rule's localized message, or Valid.
 */
package app.account.flow

import app.menu.Invalid
import app.menu.Valid
import app.menu.ValidationResult
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import com.ldf.tele7.R

class PasswordValidator(
    private val resourcesProvider: ResourcesProvider,
) : (Any?) -> Any? {
    fun validatePassword(password: String): ValidationResult {
        if (password.trim().isEmpty()) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(R.string.account_error_field_required));
        }

        // Length is counted after trimming, so "  abc1234" counts 7 and fails here. The digit and
        // uppercase checks below scan the untrimmed string.
        if (password.trim().length < 8) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(R.string.account_error_password_too_short));
        }

        if (!password.any(Character::isDigit)) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(R.string.account_error_password_no_digit))
        }
        if (!password.any(Character::isUpperCase)) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(R.string.account_error_password_no_uppercase))
        }
        return Valid
    }

    /**
     * The cast makes any non-String argument throw ClassCastException.
     */
    override fun invoke(value: Any?): Any? = validatePassword(value as String)
}
