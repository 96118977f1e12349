/*
 * Checks that the exemption flag written through PurchaseSource is what IsPianoExemptedUseCase
 * reads, using new instances each time so the value is not held by any one object.
 */
package app.piano

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.purchase.PurchaseSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PianoExemptionChoiceTest {
    @Test
    fun exemptionChoiceIsKeptUntilChanged() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A fresh Robolectric context starts not exempted.
        assertFalse(IsPianoExemptedUseCase(context).isPianoExempted())

        // Each write is read back by a new use case instance.
        PurchaseSource(context).setExempt(true)
        assertTrue(IsPianoExemptedUseCase(context).isPianoExempted())

        PurchaseSource(context).setExempt(false)
        assertFalse(IsPianoExemptedUseCase(context).isPianoExempted())
    }
}
