/*
 * Accepts input that is exactly five digits once surrounding whitespace is trimmed.
 */
package app.settings

import java.util.regex.Pattern

class ZipCodeValidator : Function1<String, Boolean> {

    val zipCodePattern = Pattern.compile("^[0-9]{5}$")

    override fun invoke(zipCode: String): Boolean {
        return zipCodePattern.matcher(zipCode.trim()).matches()
    }
}
