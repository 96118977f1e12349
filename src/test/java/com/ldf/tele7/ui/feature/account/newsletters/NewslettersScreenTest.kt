/*
 * Registers an account through the graph's RegistrationHandler, then opens
 * AccountNewslettersFragment, ticks its only newsletter and saves. It then opens a new instance of
 * the fragment to check that the tick is read back. The state is read from the fragment's
 * NewslettersFragmentViewModel as pairs of text and selected flag, not from the views.
 */
package com.ldf.tele7.ui.feature.account.newsletters

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.flow.RegistrationHandler
import app.di.ServiceGraph
import app.newsletters.NewslettersFragmentViewModel
import com.ldf.tele7.clickText
import com.ldf.tele7.idle
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The newsletters ticked on the screen are kept on the account, and the screen shows them ticked when it opens again. */
@RunWith(RobolectricTestRunner::class)
class NewslettersScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aTickedNewsletterIsKeptAndReadBack() {
        startProgram { activity ->
            val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            // The registration comes before the screen opens, so the screen loads this account;
            // the third argument is an empty list of ids.
            runBlocking { graph.get(RegistrationHandler::class.java)("nina@example.org", "secret9", emptyList<Long>()) }
            val screen = open(activity)
            // Before any click there is exactly one newsletter, and it is not ticked.
            assertEquals(listOf("La lettre du soir" to false), ticked(screen))
            clickText(screen.requireView(), "La lettre du soir")
            idle()
            clickText(screen.requireView(), "Enregistrer")
            idle()
            // open puts a new fragment in place of the old one, so this check reads a fresh view
            // model that has to load the saved choice.
            assertEquals(listOf("La lettre du soir" to true), ticked(open(activity)))
        }
    }

    /**
     * commitNow attaches the fragment synchronously, and idle runs before the caller reads its
     * state.
     */
    private fun open(activity: Activity): AccountNewslettersFragment {
        val screen = AccountNewslettersFragment()
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().replace(android.R.id.content, screen).commitNow()
        idle()
        return screen
    }

    /** The screen's newsletters, each with whether it is ticked. */
    private fun ticked(screen: AccountNewslettersFragment) =
        ViewModelProvider(screen)[NewslettersFragmentViewModel::class.java].content.value.newsletters.map { it.text to it.selected }
}
