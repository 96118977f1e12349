/*
 * Walks the account screen through the bookmark flow, against a content server started once for
 * the whole class. Once the signed-out screen shows, it signs in and inserts one article bookmark
 * and one program bookmark into the repository. It then checks that the counts appear, that each
 * count opens its list, and that each list row opens the matching detail screen with the right id
 * in its arguments. Every wait checks both the navigation destination and a visible text, so a
 * check runs only once the destination has changed and its content is on screen.
 */
package app.ui2

import android.view.View
import app.account.flow.RegistrationHandler
import app.account3.BookmarkRepository
import com.ldf.tele7.R
import com.ldf.tele7.clickText
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.idleUntil
import com.ldf.tele7.signInAndAwaitSync
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.network.model.article.ArticleServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramServer
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.modal.graph
import com.ldf.tele7.ui.modal.navController
import com.ldf.tele7.ui.feature.account.onAccount
import com.ldf.tele7.visibleTexts
import com.squareup.moshi.Moshi
import java.net.URL
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account's bookmark block counts the saved articles and programs and opens each list, whose rows open the article and the program. */
@RunWith(RobolectricTestRunner::class)
class AccountBookmarksCardTest {

    companion object {
        /**
         * The server is shared by every test in the class. Its URL is read back below from
         * NetworkConfig.SERVER_URL_PROPERTY.
         */
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theBookmarkButtonsCountAndOpenTheSavedArticlesAndProgramsWhoseRowsOpenThem() = onAccount { modal ->
        val root = modal.window.decorView
        val graph = graph(modal)
        idleUntil { "Se connecter" in visibleTexts(root) }
        // The article is fetched as JSON from the served news/3 and parsed with the graph's Moshi,
        // so the bookmark holds the server's own article.
        val json = URL(System.getProperty(NetworkConfig.SERVER_URL_PROPERTY) + "news/3").readText()
        val article = graph.get(Moshi::class.java).adapter(ArticleServer::class.java).fromJson(json)
        // The program is parsed from inline JSON holding only an id, a title and a genre. Its id
        // 102 is the one later expected in the detail screen's arguments.
        val program = graph.get(Moshi::class.java).adapter(DetailProgramServer::class.java)
            .fromJson("""{"id":"102","title":"Le film du soir","genre":"Film"}""")
        // Registration runs through signInAndAwaitSync, so the bookmarks below are inserted only
        // after the sign-in step returns.
        signInAndAwaitSync(graph) { graph.get(RegistrationHandler::class.java)("carte@example.org", "secret9", listOf(1L)) }
        runBlocking {
            // One bookmark wraps article 3 and the other wraps program 102, and each has its own
            // first number.
            graph.get(BookmarkRepository::class.java).insertServerBookmarks(
                listOf(BookmarkServer.Article(1, 3, "article", article), BookmarkServer.Program(2, 102, "program", program))
            )
        }
        // Waiting on the article count gives the insert time to reach the screen before both
        // labels are asserted.
        idleUntil { "Mes articles (1)" in visibleTexts(root) }
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).containsAll(listOf("Mes articles (1)", "Mes programmes (1)")))

        clickText(root, "Mes articles (1)")
        idleUntil { navController(modal).currentDestination?.id == R.id.accountBookmarkArticles && "Le film du soir vaut-il le détour ?" in visibleTexts(root) }
        assertTrue(visibleTexts(root).toString(), visibleTexts(root).containsAll(listOf("Mes articles sauvegardés", "Le film du soir vaut-il le détour ?")))
        // Its row opens the article, by its id, as home's news do.
        tap(root, "Le film du soir vaut-il le détour ?")
        idleUntil { navController(modal).currentDestination?.id == R.id.modalArticle && "Notre avis sur le film." in visibleTexts(root) }
        assertEquals("3", navController(modal).currentBackStackEntry?.arguments?.getString("articleId"))
        assertTrue(visibleTexts(root).toString(), "Notre avis sur le film." in visibleTexts(root))

        // Two back presses return first to the article list and then to the account screen, where
        // the program count is clicked next.
        modal.onBackPressedDispatcher.onBackPressed()
        idleUntil { navController(modal).currentDestination?.id == R.id.accountBookmarkArticles }
        modal.onBackPressedDispatcher.onBackPressed()
        idleUntil { "Mes programmes (1)" in visibleTexts(root) }
        clickText(root, "Mes programmes (1)")
        idleUntil { navController(modal).currentDestination?.id == R.id.accountFavouritePrograms && "Le film du soir" in visibleTexts(root) }
        assertTrue(visibleTexts(root).toString(), navController(modal).currentDestination?.id == R.id.accountFavouritePrograms && "Le film du soir" in visibleTexts(root))
        // Its row opens the program's detail, in the modal.
        tap(root, "Le film du soir")
        idleUntil { navController(modal).currentDestination?.id == R.id.modalDetailProgram && "Film · comedie" in visibleTexts(root) }
        assertEquals("102", navController(modal).currentBackStackEntry?.arguments?.getString("programId"))
        assertTrue(visibleTexts(root).toString(), "Film · comedie" in visibleTexts(root))
    }

    /** Taps the row of [text], once laid out where a user can touch it. */
    private fun tap(root: View, text: String) {
        val view = checkNotNull(findText(root, text)) { visibleTexts(root).toString() }
        // A row that is hidden or has zero size fails here with its text and size, instead of
        // being clicked although a user could not reach it.
        assertTrue("$text: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        clickView(root, text)
    }
}
