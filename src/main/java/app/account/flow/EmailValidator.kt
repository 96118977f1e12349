/*
 * Checks whether a trimmed string matches Android's built-in email address pattern, and is also
 * callable as a function.
 */
package app.account.flow

import android.util.Patterns

class EmailValidator : (Any?) -> Any? {
    fun isValidEmail(email: String): Boolean =
        Patterns.EMAIL_ADDRESS
            .matcher(email.trim())
            .matches()

    override fun invoke(value: Any?): Any? = isValidEmail(value as String)
}
