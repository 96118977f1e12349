/*
 * Checks that the saved-articles fragment, committed into the running program's activity, lists an
 * article that is inserted into the bookmark repository after the screen is already open. The
 * article's JSON is read from the content server at the URL taken from a system property. It is
 * parsed with the graph's Moshi, so the stored bookmark carries what the server serves.
 */
package com.ldf.tele7.ui.feature.account.bookmarks

import androidx.fragment.app.FragmentActivity
import app.account3.BookmarkRepository
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.article.ArticleServer
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import com.squareup.moshi.Moshi
import dagger.hilt.internal.GeneratedComponentManager
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The saved articles screen, shown in the program's activity, lists an article that the bookmark
 * sync stores while it is open (the store's change reaches the screen through its view model).
 */
@RunWith(RobolectricTestRunner::class)
class ArticleBookmarksScreenTest {

    /**
     * The content server runs once for the whole class, because the test reads the article from it
     * over HTTP.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theScreenListsAnArticleSavedWhileItIsOpen() {
        val app = RuntimeEnvironment.getApplication()
        // The object graph is reached through Hilt's generated component, so the repository and
        // Moshi used below come from the graph the running program uses.
        val graph = ((app as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        // The article as the content server serves it.
        val json = URL(System.getProperty(NetworkConfig.SERVER_URL_PROPERTY) + "news/3").readText()
        // fromJson returns a nullable value, and the article is passed on without a null check.
        val article = graph.get(Moshi::class.java).adapter(ArticleServer::class.java).fromJson(json)
        runBlocking { SetPreOnboardingState(AppDataSource(app))(true) }
        startProgram { activity ->
            val screen = ArticleBookmarksFragment()
            (activity as FragmentActivity).supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, screen).commitNow()
            // The insert runs only after commitNow, so the bookmark arrives while the screen is
            // showing and the list has to update from the store.
            runBlocking {
                graph.get(BookmarkRepository::class.java).insertServerBookmarks(listOf(BookmarkServer.Article(1, 3, "article", article)))
            }
            idleUntil { "Le film du soir vaut-il le détour ?" in visibleTexts(screen.requireView()) }
            val texts = visibleTexts(screen.requireView())
            // The visible texts serve as the failure message; checking the header as well shows
            // that the found text belongs to this screen.
            assertTrue(texts.toString(), "Le film du soir vaut-il le détour ?" in texts && "Mes articles sauvegardés" in texts)
        }
    }
}
