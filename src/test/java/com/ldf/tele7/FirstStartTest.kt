package com.ldf.tele7

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.localfile.AppDataSource
import app.onboarding2.GetPreOnboardingStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstStartTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aFirstStartShowsThePreOnboardingWhoseStartIsKept() {
        startProgram { activity ->
            val navController = (activity as FragmentActivity).supportFragmentManager.fragments
                .filterIsInstance<NavHostFragment>().single().navController
            assertEquals(R.id.preOnboarding, navController.currentDestination?.id)
            assertTrue("Bienvenue" in visibleTexts(activity.window.decorView))

            clickText(activity.window.decorView, "C'est parti")
            repeat(30) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }

            // The splash of the next start reads this and skips the pre-onboarding.
            val passed = runBlocking { GetPreOnboardingStateFlow(AppDataSource(RuntimeEnvironment.getApplication()))().first() }
            assertTrue(passed)
        }
    }
}

/** Runs the click of the Compose node that holds [text] (a button holds its label's text). */
fun clickText(view: View, text: String) {
    val roots = mutableListOf<SemanticsNode>()
    fun collect(v: View) {
        if (v is RootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(view)
    fun holds(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any(::holds)
    fun find(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { SemanticsActions.OnClick in it.config && holds(it) }
    roots.firstNotNullOf(::find).config[SemanticsActions.OnClick].action!!.invoke()
}
