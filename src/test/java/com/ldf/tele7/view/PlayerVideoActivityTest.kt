/*
 * The player activity starts with the extras it reads: a title, a type, and a Dailymotion id under
 * the activity's own key constant. The test then checks that the title reaches the toolbar text
 * view, that the Dailymotion web view is in the layout, and that the home item finishes the
 * activity.
 */
package com.ldf.tele7.view

import android.content.Intent
import android.widget.TextView
import com.dailymotion.android.player.sdk.PlayerWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem

/** The video player screen, as the other-version screens open it: the video's title over the player, and its close. */
@RunWith(RobolectricTestRunner::class)
class PlayerVideoActivityTest {

    @Test
    fun playerShowsTheVideosTitleAndItsHomeButtonCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerVideoActivity::class.java)
            .putExtra("title", "Bande-annonce du film").putExtra("type", "BandeAnnonce")
            .putExtra(PlayerVideoActivity.extraKeyDailymotionId, "x8vid")
        // Kotlin's use calls close on the controller after the block, even when an assertion
        // throws.
        Robolectric.buildActivity(PlayerVideoActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            assertEquals("Bande-annonce du film", activity.findViewById<TextView>(R.id.jwplayer_toolbar_title)!!.text.toString())
            assertNotNull(activity.findViewById<PlayerWebView>(R.id.dailymotionPlayer))
            // A RoboMenuItem carrying android.R.id.home acts like a tap on the toolbar's up arrow.
            // The next check passes only if handling that item calls finish.
            activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
            assertTrue(activity.isFinishing)
        }
    }
}
