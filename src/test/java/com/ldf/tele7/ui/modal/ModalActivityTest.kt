/*
 * Tests that the main graph's global modal action starts `ModalActivity`, and that the modal then
 * opens the screen or the link that its arguments name. `openModal` fires the action inside the
 * started program and captures the intent that Robolectric records instead of launching. It then
 * builds `ModalActivity` from that intent and lets the main looper run. `navController` and
 * `graph` give tests access to the modal's navigation and to the program's dependency graph.
 */
package com.ldf.tele7.ui.modal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.di.ServiceGraph
import com.ldf.tele7.R
import com.ldf.tele7.redispatchCompose
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import dagger.hilt.internal.GeneratedComponentManager
import modal.ToSelroDor
import modal.ToUrlArguments
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program's modal action opens the modal activity on the screen (or link) its arguments name. */
@RunWith(RobolectricTestRunner::class)
class ModalActivityTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theModalActionOpensTheNamedScreen() {
        val modal = openModal(ToSelroDor)
        // `ToSelroDor` lands the modal's navigation on the `modalSelroDor` destination.
        assertEquals(R.id.modalSelroDor, navController(modal).currentDestination?.id)
    }

    @Test
    fun aLinkGoesToTheSystemAndTheModalCloses() {
        val modal = openModal(ToUrlArguments("https://example.org/programme"))
        // A link is not shown in the modal; it is handed to the system as a started ACTION_VIEW
        // intent.
        val sent = shadowOf(modal).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sent.action)
        assertEquals(Uri.parse("https://example.org/programme"), sent.data)
        // Having sent the link, the modal finishes itself.
        assertTrue(modal.isFinishing)
    }
}

/** Runs the main graph's modal action from the started program, then the activity it starts. */
fun openModal(arguments: ModalArguments): ModalActivity {
    // Set inside the callback, where the shadow has recorded the intent that the navigation
    // started.
    var started: Intent? = null
    startProgram { activity ->
        val navController = (activity as FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<NavHostFragment>().single().navController
        // The arguments travel under the key "modalArgs" in the action's bundle.
        navController.navigate(R.id.action_global_modal, bundleOf("modalArgs" to arguments))
        started = shadowOf(activity).nextStartedActivity
    }
    // `!!` fails the test if the navigation started nothing, and the class name check fails if it
    // started another activity.
    assertEquals(ModalActivity::class.java.name, started!!.component?.className)
    // The started program's end may leave Compose's main dispatcher posted with its message gone.
    redispatchCompose()
    // Built from the captured intent, so the modal receives the same arguments the action sent.
    val modal = Robolectric.buildActivity(ModalActivity::class.java, started).setup().get()
    // The same wait as the other tests: twenty rounds of 100 ms on the main looper, plus 20 ms of
    // real time so background work can post its results.
    repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return modal
}

/** The navigation of the modal's screens. */
fun navController(modal: ModalActivity): NavController =
    modal.binding.fragmentContainerView.getFragment<NavHostFragment>().navController

/** The started program's dependency graph. */
fun graph(activity: Activity) =
    ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
