package app.settings

import java.util.regex.Pattern

class PhoneNumberValidator : Function1<String, Boolean> {

    /**
     * Optional leading plus, then 10 to 13 digits, with no inner spaces.
     */
    private val mPhoneNumberPattern = Pattern.compile("^[+]?[0-9]{10,13}$")

    override fun invoke(phoneNumber: String): Boolean {
        return mPhoneNumberPattern.matcher(phoneNumber.trim()).matches()
    }
}
