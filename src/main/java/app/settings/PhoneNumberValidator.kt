/*
 * Accepts trimmed input of 10 to 13 digits, optionally led by one plus sign.
 */
package app.settings

import java.util.regex.Pattern

class PhoneNumberValidator : Function1<String, Boolean> {

    val phoneNumberPattern = Pattern.compile("^[+]?[0-9]{10,13}$")

    override fun invoke(phoneNumber: String): Boolean {
        return phoneNumberPattern.matcher(phoneNumber.trim()).matches()
    }
}
