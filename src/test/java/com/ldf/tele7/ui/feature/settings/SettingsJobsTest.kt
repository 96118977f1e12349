/*
 * Robolectric tests that open each settings screen from its row in the account menu, tap one
 * choice, and then read the stored value back through the program's own readers or through use
 * cases taken from the dependency graph. `onRow` drives the screen: it waits for the row, taps it,
 * waits for the choice, taps it, lets the main looper run, and then runs the test's `check`. The
 * pack and favourite tests pass `signIn` as `before`, so a synced account exists when the account
 * screen opens. One content server serves the whole class.
 */
package com.ldf.tele7.ui.feature.settings

import com.ldf.tele7.signInAndAwaitSync
import android.os.Looper
import app.account.flow.LoginUseCase
import app.account.flow.GetUserAccountUseCase
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.bookmark2.GetSelectedSelroDorId
import app.bookmark2.GetBookmarksUseCase
import app.menu.AccountMenuPersonalization
import app.menu.BookmarkType
import app.catalog3.EntryPointType
import app.di.ServiceGraph
import app.catalog3.ThemeMode
import app.errors.AppConfigSuccess
import app.localfile.AppDataSource
import app.settings2.StartingPointReader
import app.settings2.ThemeReader
import app.tvgrid2.FavouriteChannelFilter
import com.ldf.tele7.clickText
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import com.ldf.tele7.domain.model.tvgrid.TvGridChannel
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.ui.feature.account.onAccount
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.visibleTexts
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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

/** Each settings screen, opened by its row of the account menu, keeps the choice that the program reads back. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    companion object {
        /**
         * Started once before every test in the class, so the sign-in, config and sync calls all
         * reach it.
         */
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /**
     * A getter, so each use builds a new `AppDataSource` over the application and reads what is
     * stored at that moment.
     */
    private val settings get() = AppDataSource(RuntimeEnvironment.getApplication())

    @Test
    fun theChosenThemeIsKeptForTheStartToApply() = onRow("Thème", "Sombre") {
        assertEquals(ThemeMode.Dark, runBlocking { ThemeReader(settings).readTheme() })
    }

    @Test
    fun theChosenStartingPointIsKeptForTheSplash() = onRow("Écran de démarrage", "Programme TV") {
        assertEquals(EntryPointType.TvGrid, runBlocking { StartingPointReader(settings).readStartingPoint() })
    }

    @Test
    fun theChosenChannelPackIsKeptAsTheSignedInUsersPack() = onRow("Mon bouquet", "Service public", before = ::signIn) {
        // The pack is picked by its label, "Service public", and the graph's use case returns its
        // id as the string "2".
        assertEquals("2", runBlocking { graph().get(GetSelectedSelroDorId::class.java)() })
    }

    @Test
    fun aCheckedFavouriteChannelIsKeptAsTheSignedInUsersBookmark() = onRow("Mes chaînes favorites", "France 2", before = ::signIn) {
        // The bookmarks as the next sync reads them: by the channel's number.
        assertEquals(listOf(4), runBlocking { graph().get(GetBookmarksUseCase::class.java)(BookmarkType.CHANNEL) }.map { it.titleRes })
        // And the TV grid's "my channels" keeps it.
        val grid = TvGridAll(listOf(TvGridChannel(emptyList(), 1, "tf1", null, "TF1"), TvGridChannel(emptyList(), 4, "france2", null, "France 2")), "grid")
        // A lambda, so each call runs the filter again over the same two-channel grid and returns
        // the ids it keeps.
        val myChannels = { runBlocking { graph().get(FavouriteChannelFilter::class.java)(grid) }.channels.map { it.id } }
        // Polled until the filter keeps only France 2. The assertion below reports the list as it
        // stands.
        idleUntil { myChannels() == listOf("france2") }
        assertEquals(listOf("france2"), myChannels())
        // And the account's summary lists it among the pack's favourite channels.
        val config = (runBlocking { graph().get(GetAppConfigWithFallbackUseCase::class.java)() } as AppConfigSuccess).data as AppConfig
        // `flowOf(false)` is passed as the use case's flow argument. `!!` fails the test if the
        // use case returns null instead of a flow, and `first()` takes the account's first
        // emission.
        val account = runBlocking { graph().get(GetUserAccountUseCase::class.java)(RuntimeEnvironment.getApplication(), config, flowOf(false))!!.first() }
        assertEquals(listOf("France 2"), account.menu.filterIsInstance<AccountMenuPersonalization>().single().favoriteChannels.map { (it as Channel).name })
    }

    @Test
    fun aCheckedPlatformIsKeptAsTheSignedInUsersBookmark() = onRow("Mes plateformes favorites", "Plateforme", before = ::signIn) {
        // The checked platform comes back as a single STREAMING bookmark whose `titleRes` is 1.
        assertEquals(listOf(1), runBlocking { graph().get(GetBookmarksUseCase::class.java)(BookmarkType.STREAMING) }.map { it.titleRes })
    }

    /**
     * Casts the Robolectric application to Hilt's component holder and its component to
     * `ServiceGraph`. Any other application type fails here with a ClassCastException.
     */
    private fun graph() = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph

    private fun signIn() {
        // Logs in against the content server and waits for the sync, so the bookmark use cases see
        // a signed-in user.
        signInAndAwaitSync(graph()) { graph().get(LoginUseCase::class.java)("marie@example.org", "secret1") }
    }

    /**
     * Taps the account menu's [row] (the account opened from home, the main activity stopped under
     * it), picks the choice labelled [choice] on its screen, then runs [check].
     */
    private fun onRow(row: String, choice: String, before: () -> Unit = {}, check: () -> Unit) = onAccount(before) { modal ->
        val root = modal.window.decorView
        idleUntil { row in visibleTexts(root) }
        clickText(root, row)
        idleUntil { choice in visibleTexts(root) }
        // The failure message is the list of visible texts, which shows what the screen held when
        // the choice was missing.
        assertTrue(visibleTexts(root).toString(), choice in visibleTexts(root))
        clickText(root, choice)
        // Lets the tap's work run before `check` reads the stored choice.
        idle()
        check()
    }

    /**
     * Twenty rounds, each moving the main looper 100 ms ahead and sleeping 20 ms of real time.
     * Work on other threads can then post its results, and the looper runs them in the next round.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
