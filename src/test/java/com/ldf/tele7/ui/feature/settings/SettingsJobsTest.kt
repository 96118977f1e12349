package com.ldf.tele7.ui.feature.settings

import com.ldf.tele7.signInAndAwaitSync
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.flow.CredentialsUpdateHandler
import app.account.flow.HomeStateCombiner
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
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.settings.channelfavourite.ChannelFavouriteFragment
import com.ldf.tele7.ui.feature.settings.platform.PlatformFragment
import com.ldf.tele7.ui.feature.settings.selrodor.SelroDorFragment
import com.ldf.tele7.ui.feature.settings.startingpoint.StartingPointFragment
import com.ldf.tele7.ui.feature.settings.theme.ThemeFragment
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

/** Each settings screen, opened in the started program, keeps the choice that the program reads back. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    private val settings get() = AppDataSource(RuntimeEnvironment.getApplication())

    @Test
    fun theChosenThemeIsKeptForTheStartToApply() = onScreen(ThemeFragment(), "Sombre") {
        assertEquals(ThemeMode.Dark, runBlocking { ThemeReader(settings).readTheme() })
    }

    @Test
    fun theChosenStartingPointIsKeptForTheSplash() = onScreen(StartingPointFragment(), "Programme TV") {
        assertEquals(EntryPointType.TvGrid, runBlocking { StartingPointReader(settings).readStartingPoint() })
    }

    @Test
    fun theChosenChannelPackIsKeptAsTheSignedInUsersPack() = onScreen(SelroDorFragment(), "Service public", before = ::signIn) {
        assertEquals("2", runBlocking { graph().get(GetSelectedSelroDorId::class.java)() })
    }

    @Test
    fun aCheckedFavouriteChannelIsKeptAsTheSignedInUsersBookmark() = onScreen(ChannelFavouriteFragment(), "France 2", before = ::signIn) {
        // The bookmarks as the next sync reads them: by the channel's number.
        assertEquals(listOf(2), runBlocking { graph().get(GetBookmarksUseCase::class.java)(BookmarkType.CHANNEL) }.map { it.titleRes })
        // And the TV grid's "my channels" keeps it.
        val grid = TvGridAll(listOf(TvGridChannel(emptyList(), 1, "tf1", null, "TF1"), TvGridChannel(emptyList(), 2, "france2", null, "France 2")), "grid")
        val myChannels = { runBlocking { graph().get(FavouriteChannelFilter::class.java)(grid) }.channels.map { it.id } }
        idleUntil { myChannels() == listOf("france2") }
        assertEquals(listOf("france2"), myChannels())
        // And the account's summary lists it among the pack's favourite channels.
        val config = (runBlocking { graph().get(GetAppConfigWithFallbackUseCase::class.java)() } as AppConfigSuccess).data as AppConfig
        val account = runBlocking { graph().get(HomeStateCombiner::class.java)(RuntimeEnvironment.getApplication(), config, flowOf(false))!!.first() }
        assertEquals(listOf("France 2"), account.menu.filterIsInstance<AccountMenuPersonalization>().single().favoriteChannels.map { (it as Channel).name })
    }

    @Test
    fun aCheckedPlatformIsKeptAsTheSignedInUsersBookmark() = onScreen(PlatformFragment(), "Plateforme", before = ::signIn) {
        assertEquals(listOf(1), runBlocking { graph().get(GetBookmarksUseCase::class.java)(BookmarkType.STREAMING) }.map { it.titleRes })
    }

    private fun graph() = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph

    private fun signIn() {
        signInAndAwaitSync(graph()) { graph().get(CredentialsUpdateHandler::class.java)("marie@example.org", "secret1") }
    }

    /** Opens [screen] over the started program, picks the choice labelled [choice], then runs [check]. */
    private fun onScreen(screen: Fragment, choice: String, before: () -> Unit = {}, check: () -> Unit) = startProgram { activity ->
        before()
        (activity as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, screen).commitNow()
        idleUntil { choice in visibleTexts(activity.window.decorView) }
        assertTrue(choice in visibleTexts(activity.window.decorView))
        clickText(activity.window.decorView, choice)
        idle()
        check()
    }

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}
