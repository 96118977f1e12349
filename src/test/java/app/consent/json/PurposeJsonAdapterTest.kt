/*
 * Reads and writes consent purposes and states through a Moshi instance built with
 * PurposeAdapterFactory, checking which purpose codes are accepted and how states are spelled in
 * JSON.
 */
package app.consent.json

import app.consent.model.ConsentState
import app.consent.model.Purpose
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PurposeJsonAdapterTest {
    private val moshi = Moshi.Builder().add(PurposeAdapterFactory).build()

    @Test
    fun purposesAreReadByCodeAndBadCustomOnesRefused() {
        val purposes = moshi.adapter(Purpose::class.java)
        // A reserved code and a custom one both come back as Purpose values holding the code as
        // given.
        assertEquals(Purpose("AD"), purposes.fromJson("\"AD\""))
        assertEquals(Purpose("newsletter"), purposes.fromJson("\"newsletter\""))
        // A reserved code in another case, a blank code and one over 32 characters are refused.
        for (bad in listOf("\"am\"", "\" \"", "\"${"x".repeat(33)}\"")) {
            // A refusal surfaces as IllegalArgumentException, not as Moshi's JsonDataException.
            assertThrows(IllegalArgumentException::class.java) { purposes.fromJson(bad) }
        }
        val states = moshi.adapter(ConsentState::class.java)
        assertEquals("\"granted\"", states.toJson(ConsentState.GRANTED))
        // An unknown state name throws NoSuchElementException rather than mapping to some default.
        assertThrows(NoSuchElementException::class.java) { states.fromJson("\"maybe\"") }
    }
}
