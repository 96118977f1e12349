package app.account.flow

import app.menu.Invalid
import app.menu.Valid
import app.menu.ValidationResult
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl

class PasswordValidator(
    private val resourcesProvider: ResourcesProvider,
) : (Any?) -> Any? {
    /**
     * Checks run in this order and only the first failure is returned, so a blank password reports
     * only the empty error.
     */
    fun validatePassword(password: String): ValidationResult {
        if (password.trim().isEmpty()) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(2131951647));
        }

        // Length counts the trimmed text, so a 7-character password padded with spaces still
        // fails.
        if (password.trim().length < 8) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(2131951741));
        }

        // The digit and uppercase checks scan the untrimmed password.
        if (!password.any(Character::isDigit)) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(2131951740))
        }
        if (!password.any(Character::isUpperCase)) {
            return Invalid((resourcesProvider as ResourcesProviderImpl).getString(2131951742))
        }
        return Valid
    }

    override fun invoke(value: Any?): Any? = validatePassword(value as String)
}
