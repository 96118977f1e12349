/*
 * Builds DailymotionViewModel from a SavedStateHandle that holds the video and player ids, then
 * checks its two event values. uiEvents carries the ids taken from the arguments. stateEvents
 * moves to an init event when the player is set up, and to an error event when the player listener
 * reports a failure.
 */
package app.dailymotion

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.error.PlayerError
import com.ldf.tele7.ui.DataWrapper
import kotlinx.coroutines.runBlocking
import navigation.NavigatorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailymotionPlayerTest {

    /**
     * Both ids are given, as the screen's arguments would supply them.
     */
    private fun viewModel() = DailymotionViewModel(
        NavigatorImpl(),
        SavedStateHandle(mapOf("dailymotionVideoId" to "x8vid", "dailymotionPlayerId" to "xqybo"))
    )

    @Test
    fun playerScreenSetsUpThePlayerForTheVideoOfItsArguments() = runBlocking {
        val viewModel = viewModel()
        // The ids are available right after construction, with no other call needed.
        val ids = (viewModel.uiEvents.value as DataWrapper<*>).data as DailymotionUIData
        assertEquals(DailymotionUIData("x8vid", "xqybo"), ids)

        // As the screen's collector asks for it.
        viewModel.initPlayer(ApplicationProvider.getApplicationContext(), ids.playerId, ids.videoId)
        assertTrue(viewModel.stateEvents.value is InitDailymotion)
    }

    @Test
    fun aPlayerErrorReplacesThePlayerEventWithItsMessage() {
        val viewModel = viewModel()
        val player = PlayerView(ApplicationProvider.getApplicationContext())
        // The listener is driven directly, with a player view built on the application context.
        viewModel.playerListener.onPlayerError(player, PlayerError("500", "Erreur", "Vidéo indisponible"))
        // The error event holds the third value given to PlayerError.
        assertEquals(Error("Vidéo indisponible"), viewModel.stateEvents.value)
    }

    @Test(expected = IllegalArgumentException::class)
    fun theScreenNeedsAVideoId() {
        // Construction alone must throw when the video id is missing.
        DailymotionViewModel(NavigatorImpl(), SavedStateHandle(mapOf("dailymotionPlayerId" to "xqybo")))
    }
}
