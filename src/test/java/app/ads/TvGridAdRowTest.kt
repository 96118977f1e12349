/*
 * Starts the program with the pre-onboarding state stored, opens the channels screen and the
 * grid's genre tab, then waits until the grid's adapter lists an ad item. It then creates and
 * binds that item's view holder by hand. With no ad served, the ad view must stay empty, the
 * loading animation must be hidden and the row's height must be zero.
 */
package app.ads

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import app.tvgrid.viewitem.AdItem
import app.tvgrid3.TvGridAdapter
import app.ui.binding.FragmentTvGridBinding
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.fragments
import com.ldf.tele7.R
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import items.AdViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The TV grid's ad row, as the grid's adapter binds it: no ad fills it, so it stays empty and folds away. */
@RunWith(RobolectricTestRunner::class)
class TvGridAdRowTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun theGridsAdRowStaysEmptyAndFoldsWhenNoAdFillsIt() {
        // The state is written before the program starts, so the program's start can read it.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        startProgram { activity ->
            activity.findViewById<View>(R.id.channels)!!.performClick()
            idle()
            // The grid fragment can sit inside another fragment, so the search takes each
            // top-level fragment together with its nested ones and expects exactly one grid.
            val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { listOf(it) + fragments(it) }.filterIsInstance<TvGridFragment>().single()
            (fragment.binding as FragmentTvGridBinding).layoutTvGrid.radioButtonGenders.performClick()
            // The items load asynchronously; until one of them is an AdItem, the adapter may be
            // missing or may hold no ad yet.
            idleUntil { (fragment.layoutTvGridSimple.recyclerView.adapter as? TvGridAdapter)?.currentItems()?.any { it is AdItem } == true }
            val list = fragment.layoutTvGridSimple.recyclerView
            val adapter = list.adapter as TvGridAdapter
            // The served grid has its first ad after the second channel's row.
            val position = adapter.currentItems().indexOfFirst { it is AdItem }
            // On failure the message lists the items' class names, which shows where the ad landed
            // instead.
            assertEquals(adapter.currentItems().map { it?.javaClass?.simpleName }.toString(), 6, position)

            // The holder is created and bound directly instead of through the list's layout, and
            // idle then runs whatever the bind posts to the main looper.
            val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position)) as AdViewHolder
            adapter.onBindViewHolder(holder, position)
            idle()
            assertEquals(0, holder.adView!!.childCount)
            assertEquals(View.GONE, holder.binding.lottieView.visibility)
            assertEquals(0, holder.binding.root.layoutParams.height)
        }
    }
}
