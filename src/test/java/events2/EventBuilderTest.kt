/*
 * Checks that Builder yields a RawEvent equal to one with the same name and data, that the event's
 * data rejects mutation through a MutableSet cast, and that a blank name makes build throw.
 */
package events2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class EventBuilderTest {
    @Test
    fun eventIsBuiltFromANamedBuilderOnly() {
        val page = AnalyticsParam("page", "Explorer")
        val event = Builder("page.display", mutableSetOf(page)).build()
        assertEquals(RawEvent("page.display", setOf(page)), event)
        assertThrows(UnsupportedOperationException::class.java) { (event.data as MutableSet<Any?>).add("x") }

        // A name of only whitespace is no name.
        assertThrows(IllegalStateException::class.java) { Builder("  ", mutableSetOf(page)).build() }
    }
}
