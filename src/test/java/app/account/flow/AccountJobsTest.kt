/*
 * Each test takes its use cases and view models from a constructor graph that builds most types
 * itself, and binds by hand only the context, dispatcher, scope, network, database and a few
 * interfaces and functions. Requests go to a local content server and bookmarks to an in-memory
 * database, all created again for each test instance. The view models post their work to the main
 * thread, so the tests either poll the main looper with until or run suspending reads on IO with
 * offMain, which polls too. The teardown cancels the scope, then closes the database and the
 * server.
 */
package app.account.flow

import account.settings.AccountSettingsViewModel
import androidx.lifecycle.SavedStateHandle
import app.account.signup.SigningFlowRegisterViewModel
import app.menu.InvalidParam
import com.ldf.tele7.signInAndAwaitSync
import com.ldf.tele7.domain.model.SigningFlow
import app.account.ErrorState
import android.content.Context
import android.os.Looper
import app.account.SuccessState
import app.menu.Country
import androidx.room.Room
import app.account3.SyncController
import androidx.lifecycle.viewModelScope
import app.profile2.ProfileViewModel
import app.profile2.UpdateMeHandler
import com.ldf.tele7.network.model.account.UserServer
import com.ldf.tele7.network.model.account.post.UpdateUserBody
import com.ldf.tele7.ui.DataWrapper
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import app.bookmark2.GetSelectedSelroDorId
import app.bookmark2.UpdateUserSettings
import app.di.ConstructorGraph
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.EditUserForm
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import app.session.AuthSessionStore
import app.tracking.InitOnePlusX
import app.storage.dao.BookmarkDao
import com.ldf.tele7.storage.db.T7Database
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import navigation.NavigatorImpl
import net.client.NetworkConfig
import net.client.NetworkDependencies
import network.api.AccountApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The account jobs through the program's use cases, built by its constructor graph, against the content server. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Started when the instance is built and stopped in stop(); its url is the base of every
     * request made by the bound network dependencies.
     */
    private val server = ContentServer().start()
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; stop() cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), T7Database::class.java).build()
    private val graph = ConstructorGraph().apply {
        // The access token is a lambda that asks the graph for the session store each time it
        // runs, so it reflects the token the session holds when called, not one fixed when the
        // graph is built.
        val network = NetworkDependencies(NetworkConfig(server.url), accessToken = { get(AuthSessionStore::class.java).accessToken })
        bind(Context::class.java) { RuntimeEnvironment.getApplication() }
        bind(CoroutineDispatcher::class.java) { Dispatchers.IO }
        bind(CoroutineScope::class.java) { scope }
        // Interface bindings point at implementation types, which the graph then builds from their
        // own constructors.
        bind(ResourcesProvider::class.java) { get(ResourcesProviderImpl::class.java) }
        bind(NetworkDependencies::class.java) { network }
        bind(Moshi::class.java) { network.moshi }
        bind(AccountApi::class.java) { network.create(AccountApi::class.java) }
        bind(BookmarkDao::class.java) { db.bookmarkDao() }
        bind(Navigator::class.java) { get(NavigatorImpl::class.java) }
        // Any view model that reads its saved state gets the classic register flow under the
        // signingFlow key.
        bind(SavedStateHandle::class.java) { SavedStateHandle(mapOf("signingFlow" to SigningFlow.CLASSIC_REGISTER)) }
        // The article bookmark builder (ArticleComposable) and the detail mapper's catalog mapper are not
        // in the build yet; these jobs store no article or program bookmark.
        bind(Cc.q_2::class.java) { Cc.q_2 { _, _, _, _ -> null } }
        // Any Function1 the graph has to supply is a function that returns null for every input.
        bind(Function1::class.java) { { _: Any? -> null } }
    }
    /**
     * A getter rather than a stored field, so each use asks the graph again for the session store.
     */
    private val session get() = graph.get(AuthSessionStore::class.java)

    init {
        // The program's start does this before any sign-in sends its login event.
        graph.get(InitOnePlusX::class.java).execute(RuntimeEnvironment.getApplication())
    }

    private fun <T> use(type: Class<T>): T = graph.get(type)

    @After
    fun stop() {
        // The scope is cancelled first, so coroutines still running stop before the database they
        // use is closed.
        scope.cancel()
        db.close()
        server.stop()
    }

    @Test
    fun signInKeepsTheUserAndTheChosenPackUntilSignOut() {
        signInAndAwaitSync(graph) { assertEquals(AppConfigSuccess(true), use(LoginUseCase::class.java)("marie@example.org", "secret1")) }
        runBlocking {
            assertEquals("marie@example.org", session.getUserServer()?.email)

            // The pack id "3" is stored as the user's setting and read back through its getter,
            // while the session is still signed in.
            assertEquals(AppConfigSuccess(Unit), use(UpdateUserSettings::class.java)("3"))
            assertEquals("3", use(GetSelectedSelroDorId::class.java)())

            use(SsoSessionClearer::class.java)()
            // After the session is cleared, no user is left in the store.
            assertNull(session.getUserServer())
        }
    }

    @Test
    fun theEditScreenShowsTheUserKeepsTheChosenCountryAndDeletesTheAccount() {
        // Registration and the name update each run to completion before the view model is built,
        // so it loads a user who already has both names.
        runBlocking { use(RegistrationHandler::class.java)("lea@example.org", "secret9", listOf(1L)) }
        runBlocking { use(UpdateMeUseCase::class.java)(EditUserForm(firstName = "Léa", lastName = "Martin")) }
        val viewModel = use(AccountSettingsViewModel::class.java)
        // The form is filled by work posted to the main looper, so until runs the looper until the
        // form is there; the initials are taken from the first and last names.
        until { viewModel.userFormUi.value != null }
        assertEquals("LM", viewModel.userFormUi.value?.initials)

        viewModel.onSelected(Country("BE", "🇧🇪", "Belgique"))
        viewModel.submit()
        until { viewModel.uiState.value is SuccessState }
        // The session read runs through offMain because it would otherwise wait on main-thread
        // work while blocking that same thread.
        assertEquals("BE", offMain { session.getUserServer() }?.crm?.country)

        viewModel.deleteAccount()
        // The deletion ends in the background; polling the session every 50 ms off the main thread
        // waits until it has been cleared.
        offMain { while (session.getUserServer() != null) delay(50) }
        // A login with the deleted account's credentials then comes back as an API error whose
        // code is 400.
        val again = offMain { use(LoginUseCase::class.java)("lea@example.org", "secret9") } as ApiError
        assertEquals(400, again.code)
    }

    @Test
    fun aLastNameThatTheServerRefusesIsMarkedInvalidAndTheFirstNameIsNot() {
        // The real API is captured before the rebinding, so the wrapper delegates every call
        // except updateUser to it.
        val api = use(AccountApi::class.java)
        graph.bind(AccountApi::class.java) {
            object : AccountApi by api {
                /**
                 * updateUser always answers 400 with one invalid param naming crm.lastName, which
                 * must mark only the last-name field.
                 */
                override suspend fun updateUser(body: UpdateUserBody): Response<UserServer> = Response.error(400,
                    """{"title":"Nom invalide","invalid-params":[{"name":"crm.lastName","type":"invalid","title":"Nom invalide"}]}"""
                        .toResponseBody("application/json".toMediaType()))
            }
        }
        // The profile screen's date formatter is bound here with a day/month/year pattern.
        graph.bind(DateTimeFormatter::class.java) { DateTimeFormatter.ofPattern("dd/MM/yyyy") }
        runBlocking { use(RegistrationHandler::class.java)("nina@example.org", "secret9", listOf(1L)) }
        val viewModel = use(ProfileViewModel::class.java)
        val loaded = AtomicBoolean()
        // The collector runs on the test scope and only sets a flag, which the main-thread poll
        // reads; the page has loaded once pageErrors emits a DataWrapper.
        scope.launch { viewModel.pageErrors.collect { if (it is DataWrapper<*>) loaded.set(true) } }
        until { loaded.get() }

        // The handler runs on the view model's scope, so it advances only while until idles the
        // main looper.
        viewModel.viewModelScope.launch { UpdateMeHandler(viewModel) {}.run() }
        // Waits until either field turns invalid, and then checks that only the last name did.
        until { !viewModel.lastNameValid.value || !viewModel.firstNameValid.value }
        assertEquals(false, viewModel.lastNameValid.value)
        assertEquals(true, viewModel.firstNameValid.value)
    }

    /**
     * Runs [block] off the main thread while the main looper runs: the view model's session writes
     * run their change on the main thread, and a call that blocked it would wait for them for ever.
     */
    private fun <T> offMain(block: suspend () -> T): T {
        // The block runs on its own IO scope while until keeps idling the main looper; await is
        // called only once the block has completed, so it returns at once, or rethrows the block's
        // failure.
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        until { result.isCompleted }
        return runBlocking { result.await() }
    }

    @Test
    fun theRegisterFormGivesItsOwnMessagesThenCreatesTheAccount() {
        // The register view model gets the classic register flow from the bound saved state.
        val viewModel = use(SigningFlowRegisterViewModel::class.java)
        viewModel.termsAccepted = true
        // An email with nothing after @ and no password: the error lists both fields, email first,
        // each with its own message.
        viewModel.email = "hugo@"
        viewModel.onSubmit()
        until { viewModel.eventFlowWrapper.value is ErrorState }
        assertEquals(
            listOf("crm.email" to "Adresse e-mail invalide", "crm.password" to "Ce champ est obligatoire"),
            (viewModel.eventFlowWrapper.value as ErrorState).invalidParams.map { (it as InvalidParam).name to it.title },
        )

        viewModel.email = "hugo@example.org"
        viewModel.password = "Secret42"
        viewModel.onSubmit()
        // With valid fields the account is created; the test passes once the session holds the new
        // email, and fails through until if it never does.
        until { runBlocking { session.getUserServer() }?.email == "hugo@example.org" }
    }

    /** Runs the main looper (the view model's scope) until [done], for at most five seconds. */
    private fun until(done: () -> Boolean) {
        // Each of the 100 rounds advances the main looper by 50 ms, which runs the work posted to
        // it, and then sleeps 50 ms of real time so work on IO threads can progress.
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        // Reached only after every round has failed; comparing two unequal strings fails the test
        // with a readable message.
        assertEquals("reached", "not reached")
    }
}
