/*
 * The server side is set up first over raw HTTP: a login returns an access token, and with it two
 * bookmarks, one program and one article, are posted for the account. The modal is then driven as
 * a user would: the credentials are typed and the sign-in button is tapped. The test polls the
 * modal's bookmark repository until both types appear, then checks their ids and contents.
 */
package app.account3

import android.view.ViewGroup
import app.menu.BookmarkType
import com.ldf.tele7.network.model.account.BookmarkServer
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.type
import com.ldf.tele7.ui.modal.graph
import com.ldf.tele7.ui.modal.openModal
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import modal.SigningFlowArgs
import net.client.NetworkConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sign-in fetches the account's bookmarks that the server keeps, with their content, into the program's store. */
@RunWith(RobolectricTestRunner::class)
class SignInSyncTest {

    companion object {
        /**
         * One content server serves the whole class; it is started before the first test and
         * stopped after the last.
         */
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun aSignInStoresTheServersBookmarksOfTheAccount() {
        // The token is cut from the login response's JSON with a regex; the !! fails the test if
        // the response holds none.
        val token = Regex("\"accessToken\":\"([^\"]+)\"")
            .find(post("api/v2/user/login/credentials", """{"login":"paul@example.org","password":"secret2"}""", null))!!.groupValues[1]
        post("api/v2/me/bookmark", """[{"objectId":102,"type":"program"},{"objectId":3,"type":"article"}]""", token)

        val modal = openModal(SigningFlowArgs(SigningFlow.GRID_LOGIN))
        val root = modal.window.decorView
        // The repository is taken from the modal's own graph, so the test reads the same store
        // that the sign-in writes.
        val bookmarks = graph(modal).get(BookmarkRepository::class.java)
        type(root, "Adresse e-mail", "paul@example.org")
        type(root, "Mot de passe", "secret2")
        (root as ViewGroup).descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        clickText(root, "Se connecter")
        fun saved(type: BookmarkType) = runBlocking { bookmarks.getBookmarks(type) }.map { it.objectId }
        // The sync runs in the background, so the test idles until both typed reads are non-empty.
        idleUntil { saved(BookmarkType.PROGRAM).isNotEmpty() && saved(BookmarkType.ARTICLE).isNotEmpty() }
        assertEquals(listOf(102), saved(BookmarkType.PROGRAM))
        assertEquals(listOf(3), saved(BookmarkType.ARTICLE))
        // Each comes with its content, which the lists of saved items show.
        val (program, article) = runBlocking { bookmarks.getBookmarks(null) }.partition { it is BookmarkServer.Program }
        assertEquals("Le film du soir", (program.single() as BookmarkServer.Program).content?.title)
        assertEquals("Le film du soir vaut-il le détour ?", (article.single() as BookmarkServer.Article).content?.articleContentServer?.name)
    }

    private fun post(path: String, body: String, token: String?): String {
        // The base URL comes from a system property, and the path is appended to it as given.
        val connection = URL(System.getProperty(NetworkConfig.SERVER_URL_PROPERTY) + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(body.toByteArray()) }
        // HttpURLConnection throws when inputStream is read for an error status, so a failed
        // request fails the test here.
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}
