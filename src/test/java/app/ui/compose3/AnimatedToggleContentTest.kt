/*
 * Composes the toggle with both its current and its selected key set to news, among the keys news
 * and null. It then lets one second of main-looper time pass and reads the semantics tree for the
 * shown text. It also checks the values reported when a fade ends.
 */
package app.ui.compose3

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimatedToggleContentTest {
    @Test
    fun selectedItemShowsItsTextAndReportsTheEndOfItsFade() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val finished = mutableListOf<Any?>()
        val view = ComposeView(activity)
        view.setContent {
            // The fourth argument records each value the component reports at the end of a fade.
            // One second is expected to cover the whole fade.
            AnimatedToggleContent("news", "news", listOf("news", null), { finished += it }) {
                BasicText("Last news")
            }
        }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The ComposeView's first child is cast to RootForTest. Its semantics owner gives the text
        // nodes unmerged, so nested texts are listed one by one.
        val texts = (view.getChildAt(0) as RootForTest).semanticsOwner
            .getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .map { it.text }
        assertTrue(texts.toString(), "Last news" in texts)
        // Exactly one end of fade is reported, for news.
        assertEquals(listOf<Any?>("news"), finished)
    }
}
