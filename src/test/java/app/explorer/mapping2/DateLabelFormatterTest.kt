/*
 * Checks DateLabelFormatter, backed by the Robolectric application's real resources, on one fixed
 * past date with the year flag on and off.
 */
package app.explorer.mapping2

import app.resources.ResourcesProviderImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class DateLabelFormatterTest {

    private val formatter = DateLabelFormatter(ResourcesProviderImpl(RuntimeEnvironment.getApplication()))

    @Test
    fun newsDateShowsTheYearOnlyWhenAsked() {
        val past = LocalDateTime.of(2023, 3, 14, 20, 45)

        // With true the label is the full day/month/year date; with false the year is dropped and
        // the time is added as "à 20h45".
        assertEquals("14/03/2023", formatter(past, true))
        assertEquals("14/03 à 20h45", formatter(past, false))
    }
}
