/*
 * Composes SlideChangeBar in a ComposeView, swaps its callback through a state value, then moves
 * its slider through the semantics SetProgress action. It checks that only the callback given in
 * the latest composition hears the change. Main-looper time is advanced by one second after each
 * step so that composition and the slider's handling can run.
 */
package app.compose.helpers

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.LocalThemeColors
import theme.themeColorsFromResources

@RunWith(RobolectricTestRunner::class)
class SlideChangeBarTest {
    @Test
    fun releasingTheSliderTellsTheCallbackOfTheLastComposition() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val told = mutableListOf<String>()
        // Held in mutable state, so assigning a new callback makes the bar recompose with it; each
        // callback appends its own label to told.
        var onSlideChanged by mutableStateOf(Cc.l { told += "first" })
        val view = ComposeView(activity)
        view.setContent {
            // The bar reads theme colors from LocalThemeColors, so they are provided around it.
            CompositionLocalProvider(LocalThemeColors provides themeColorsFromResources()) {
                // Called with the current composer and 0 as its further arguments, as its
                // signature takes them.
                ComposeHelpers.SlideChangeBar(null, onSlideChanged, currentComposer, 0)
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The parent composes the bar again with a new callback, then the user moves the slider.
        onSlideChanged = Cc.l { told += "second" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The ComposeView's first child is its Compose root, and exactly one node in it must offer
        // SetProgress.
        val slider = (view.getChildAt(0) as RootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .single { SemanticsActions.SetProgress in it.config }
        // Sets the slider to 12, as a drag would.
        slider.config[SemanticsActions.SetProgress].action!!.invoke(12f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The first callback must not run; if it did, "first" would be in the list.
        assertEquals(listOf("second"), told)
    }
}
