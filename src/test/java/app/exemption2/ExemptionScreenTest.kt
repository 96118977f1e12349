/*
 * Checks the exemption screen's UI mapper with real resources. The stored exempt flag is set to
 * true first, then the screen is built with callbacks. Calling the switch action with false must
 * reach onSetExempt unchanged.
 */
package app.exemption2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.piano.IsPianoExemptedUseCase
import app.purchase.PurchaseSource
import app.resources.ResourcesProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExemptionScreenTest {
    @Test
    fun screenShowsTheStoredChoiceAndHandsTheSwitchOn() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val resources = ResourcesProviderImpl(context)
        // Stored before building, so the texts use case reads a stored exemption.
        PurchaseSource(context).setExempt(true)
        val switched = mutableListOf<Boolean>()

        val screen = PianoExemptionScreenUiMapper(
            resources,
            BackClickToolbarUiMapper(resources),
            PianoExemptionTextsUseCase(resources, IsPianoExemptedUseCase(context)),
        ).buildPianoExemptionScreen(onBack = {}, onOpenCmp = {}, onSetExempt = { switched += it })
        // Switching off hands false to onSetExempt, which collects it.
        screen.pianoExemption.bookmarkAction(false)

        assertTrue(screen.pianoExemption.isValid)
        assertEquals(listOf(false), switched)
        // The title comes from the app's string resources.
        assertEquals("Mesure d'audience", screen.toolbarUiModel.title)
    }
}
