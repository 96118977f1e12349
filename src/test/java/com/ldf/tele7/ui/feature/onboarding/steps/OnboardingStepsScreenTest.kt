package com.ldf.tele7.ui.feature.onboarding.steps

import com.ldf.tele7.signInAndAwaitSync
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.account.flow.RegistrationHandler
import app.account3.BookmarkRepository
import app.bookmark2.GetSelectedSelroDorId
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.menu.BookmarkType
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The onboarding steps that the onboarding's sign-in opens: the pack, channel and platform picked there are kept on the account. */
@RunWith(RobolectricTestRunner::class)
class OnboardingStepsScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun thePackChannelAndPlatformPickedInTheStepsAreReadBack() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(false) }
        startProgram { activity ->
            val root = activity.window.decorView
            val graph = ((activity.application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            signInAndAwaitSync(graph) { graph.get(RegistrationHandler::class.java)("ines@example.org", "secret9", emptyList<Long>()) }
            clickText(root, "C'est parti")
            idle()
            // Where the onboarding's sign-in sends the user (LoginViewModel, OnboardingFlowJob), with no flow.
            graph.get(Navigator::class.java).navigate(R.id.action_onboarding, null, null)
            idleUntil { "Service public" in visibleTexts(root) }
            clickText(root, "Service public")
            clickText(root, "Suivant")
            idleUntil { "France 3" in visibleTexts(root) }
            assertTrue(visibleTexts(root).toString(), "TF1" !in visibleTexts(root))
            clickText(root, "France 3")
            clickText(root, "Suivant")
            idleUntil { "Plateforme" in visibleTexts(root) }
            clickText(root, "Plateforme")
            clickText(root, "Valider")
            val bookmarks = graph.get(BookmarkRepository::class.java)
            val favourites = bookmarks.getBookmarksFlow(BookmarkType.CHANNEL)
            val platforms = bookmarks.getBookmarksFlow(BookmarkType.STREAMING)
            idleUntil { runBlocking { favourites.first().isNotEmpty() && platforms.first().isNotEmpty() } }
            assertEquals(listOf(3), runBlocking { favourites.first().map { it.objectId } })
            assertEquals(listOf(1), runBlocking { platforms.first().map { it.objectId } })
            assertEquals("2", runBlocking { graph.get(GetSelectedSelroDorId::class.java)() })
            // The last step ends where the view model's flow (the onboarding's register) goes on.
            val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            idleUntil { host.navController.currentDestination?.id == 2131297125 }
            assertEquals(2131297125, host.navController.currentDestination?.id)
        }
    }
}
