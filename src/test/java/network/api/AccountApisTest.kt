/*
 * Exercises AccountApi through NetworkDependencies against a ContentServer started for each test
 * instance and stopped after each test. Calls go through call or safeCall, which yield a
 * RepositoryResult; value unwraps a success or fails with the whole result. session signs in on
 * the unauthenticated client and builds a second NetworkDependencies that supplies the returned
 * access token, so calls on its API act as that user. The tests cover a password change with form
 * errors, profile and settings updates, token refresh, bookmark removal, account deletion and
 * device authentication.
 */
package network.api

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.UserSettingsServer
import com.ldf.tele7.network.model.account.post.AuthenticateBody
import com.ldf.tele7.network.model.account.post.BookmarkBody
import com.ldf.tele7.network.model.account.post.BookmarksToRemoveBody
import com.ldf.tele7.network.model.account.post.LoginBody
import com.ldf.tele7.network.model.account.post.LoginSocialBody
import com.ldf.tele7.network.model.account.post.RefreshBody
import com.ldf.tele7.network.model.account.post.ResetPasswordBody
import com.ldf.tele7.network.model.account.post.UpdatePasswordBody
import com.ldf.tele7.network.model.account.post.UpdateUserBody
import com.ldf.tele7.network.model.account.post.UpdateUserCrm
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import net.client.safeCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The signed-in account's calls against the content server stand-in, as the account use cases make them. */
class AccountApisTest {

    /**
     * JUnit creates a fresh instance for each test method, so each test starts its own server.
     */
    private val server = ContentServer().start()

    private val network = NetworkDependencies(NetworkConfig(server.url))

    private val api = network.create(AccountApi::class.java)

    @After
    fun stopServer() = server.stop()

    /**
     * A failed result throws AssertionError carrying its toString, so the report shows what came
     * back.
     */
    private fun <T> value(result: RepositoryResult<T>): T =
        (result as? RepositoryResult.SuccessResult)?.value ?: throw AssertionError(result.toString())

    private suspend fun session(email: String, password: String): Pair<NetworkDependencies, AccountApi> {
        val token = value(network.call { api.loginWithCredentials(LoginBody(email, password)) }).accessToken
        // The token is captured once at login and the lambda returns it on every call, so this
        // session keeps that token.
        val session = NetworkDependencies(NetworkConfig(server.url), accessToken = { token })
        return session to session.create(AccountApi::class.java)
    }

    @Test
    fun passwordChangeReadsTheFormErrorThenSignsInWithTheNewPassword() = runBlocking<Unit> {
        val (session, me) = session("paul@example.org", "secret2")
        // safeCall with FormErrorServer as its second type decodes the error body into that type;
        // with a wrong current password the invalid field is currentPassword.
        val wrong = session.safeCall<_, FormErrorServer> { me.updatePassword(UpdatePasswordBody("nope", "secret9")) }
        assertEquals(listOf("currentPassword"), ((wrong as RepositoryResult.ErrorResult).errorBody as FormErrorServer).invalidParams!!.map { it.name })
        value(session.safeCall<_, FormErrorServer> { me.updatePassword(UpdatePasswordBody("secret2", "secret9")) })
        // After the change the old password is refused with 400 on the unauthenticated client, and
        // the new one signs in.
        assertEquals(400, (network.call { api.loginWithCredentials(LoginBody("paul@example.org", "secret2")) } as RepositoryResult.ErrorResult).code)
        value(network.call { api.loginWithCredentials(LoginBody("paul@example.org", "secret9")) })
    }

    @Test
    fun profileSettingsAndSessionRefresh() = runBlocking<Unit> {
        val (session, me) = session("marie@example.org", "secret1")
        assertEquals("Marie", value(session.call { me.updateUser(UpdateUserBody(UpdateUserCrm(firstName = "Marie"))) }).crm.firstName)
        value(session.call { me.updateUserSettings(UserSettingsServer(pack = 2, lang = "fr")) })
        assertEquals(UserSettingsServer(pack = 2, lang = "fr"), value(session.call { me.getUserSettings() }))
        val token = value(network.call { api.loginWithCredentials(LoginBody("marie@example.org", "secret1")) })
        // Refreshing with this login's refresh token gives back the same access token; an unknown
        // refresh token gets 498.
        assertEquals(token.accessToken, value(network.call { api.refreshToken(RefreshBody(token.refreshToken!!)) }).accessToken)
        assertEquals(498, (network.call { api.refreshToken(RefreshBody("refresh-unknown")) } as RepositoryResult.ErrorResult).code)
    }

    @Test
    fun bookmarksRemovedOneByOneAndInBulk() = runBlocking<Unit> {
        val (session, me) = session("marie@example.org", "secret1")
        // added is indexed as the request order: the first bookmark is removed singly, the second
        // in bulk, leaving only object 301.
        val added = value(session.call { me.addBookmarks(listOf(BookmarkBody(101, "program"), BookmarkBody(202, "program"), BookmarkBody(301, "program"))) })
        value(session.call { me.deleteBookmark(added[0].id) })
        value(session.call { me.removeBookmarks(BookmarksToRemoveBody(listOf(added[1].id))) })
        assertEquals(listOf(301), value(session.call { me.getBookmarks("program", 10, 0) }).bookmarks.map { it.objectId })
    }

    @Test
    fun deletedAccountLosesItsSession() = runBlocking<Unit> {
        val (session, me) = session("marie@example.org", "secret1")
        assertEquals("marie@example.org", value(session.call { me.deleteMe() }).email)
        // Once the account is deleted, the session's captured token is refused with 498 instead of
        // reaching the profile.
        assertEquals(498, (session.call { me.getUserProfile() } as RepositoryResult.ErrorResult).code)
    }

    @Test
    fun deviceTokenPasswordResetAndNoSocialSignIn() = runBlocking<Unit> {
        assertEquals("Bearer", value(network.call { api.authenticate(AuthenticateBody("client_credentials", "app", "secret")) }).tokenType)
        value(network.call { api.resetPassword(ResetPasswordBody("marie@example.org")) })
        assertEquals(400, (network.call { api.resetPassword(ResetPasswordBody("nobody@example.org")) } as RepositoryResult.ErrorResult).code)
        assertEquals(401, (network.call { api.loginSocial("google", LoginSocialBody("Bearer", "token")) } as RepositoryResult.ErrorResult).code)
    }
}
