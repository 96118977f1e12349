/*
 * Checks three form validators on sample inputs. Each test maps a list of strings through its
 * validator and compares the resulting booleans in order.
 */
package app.settings

import app.account.flow.EmailValidator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormChecksTest {
    @Test
    fun zipCodeNeedsFiveDigitsAfterTrim() {
        val check = ZipCodeValidator()
        // "75OO1" has letter O's where zeros belong, so the digit check fails.
        assertEquals(listOf(true, false, false), listOf(" 75001 ", "7500", "75OO1").map(check))
    }

    @Test
    fun phoneNumberRejectsInnerSpaces() {
        val check = PhoneNumberValidator()
        assertEquals(listOf(true, true, false), listOf("+33612345678", "0612345678", "06 12 34 56 78").map(check))
    }

    @Test
    fun emailIsTrimmedThenMatched() {
        val check = EmailValidator()
        assertEquals(listOf(true, false), listOf(" jean@example.fr ", "jean@").map(check::isValidEmail))
    }
}
