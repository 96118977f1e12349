package app.tvgrid

import com.ldf.tele7.signInAndAwaitSync
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import com.google.android.material.datepicker.MaterialDatePicker
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.ui.feature.tvgrid.TvGridGenderBottomSheetFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.account.flow.LoginUseCase
import app.di.ServiceGraph
import app.localfile.AppDataSource
import app.model.label.ChannelsLabel
import app.onboarding2.SetPreOnboardingState
import app.tvgrid.viewitem.ChannelViewItem
import app.tvgrid.viewitem.IdentifiedChannelRowCell
import app.errors.AppConfigSuccess
import com.ldf.tele7.clickText
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.fragments
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import app.tvgrid.viewitem.TvGridSimpleViewItem
import app.ui.binding.ConstraintButtonTextBinding
import app.ui.binding.FragmentTvGridBinding
import items.TextButtonViewHolder
import app.tvgrid3.TvGridAdapter
import app.tvgrid3.TvGridAllDayAdapter
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.ui.component.xml.FilterButtonWithIcon
import com.ldf.tele7.ui.feature.account.bottomsheet.NeedAccountBottomSheetFragment
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.settings.selrodor.SelroDorFragment
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import dagger.hilt.internal.GeneratedComponentManager
import com.ldf.tele7.visibleTexts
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
import com.ldf.tele7.ui.modal.ModalActivity
import modal.ToSelroDor
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone

/** The TV grid tab, opened from the program's start: the day's channels, the genre pick, another day, the evening's parts. */
@RunWith(RobolectricTestRunner::class)
class TvGridScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    private fun timelineRows(fragment: TvGridFragment) =
        (fragment.layoutTvGridSimple.recyclerView.adapter as TvGridAdapter).currentItems().filterIsInstance<TvGridSimpleViewItem>()

    private fun dayColumns(fragment: TvGridFragment) =
        (fragment.layoutTvGridAllDay.recyclerView.adapter as TvGridAllDayAdapter).currentItems().filterIsInstance<ChannelViewItem>()

    @Test
    fun gridTabShowsTheDaysChannelsTheGenrePickNarrowsThemAnotherDayLoadsAndItsSecondPart() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        // A device in France: the grid asks for the picked Paris day formatted in the device's zone,
        // which in another zone is the day before for part of the night.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"))
        try { startProgram { activity ->
            activity.findViewById<View>(R.id.channels)!!.performClick()
            idle()
            val fragment = (activity as FragmentActivity).supportFragmentManager.fragments
                .flatMap { listOf(it) + fragments(it) }.filterIsInstance<TvGridFragment>().single()

            // The evening's first part: a row a channel, its first prime-time broadcast of the day.
            (fragment.binding as FragmentTvGridBinding).layoutTvGrid.radioButtonGenderMale.performClick()
            val firstPart = listOf("Journal de 20h", "Journal de 20h", "Documentaire nature", "Magazine")
            idleUntil { timelineRows(fragment).map { it.title } == firstPart }
            assertEquals(firstPart, timelineRows(fragment).map { it.title })
            // The second part: a row a channel with a broadcast that starts at 22:00 (UTC) or later.
            (fragment.binding as FragmentTvGridBinding).layoutTvGrid.radioButtonGenderBoth.performClick()
            idleUntil { timelineRows(fragment).map { it.title } == listOf("Grand débat") }
            assertEquals(listOf("Grand débat"), timelineRows(fragment).map { it.title })

            // The whole day ("Tout"), whatever the hour: a column a channel of the server's day, with
            // its programs on screen from the first channel's.
            (fragment.binding as FragmentTvGridBinding).layoutTvGrid.radioButtonGenders.performClick()
            idleUntil { dayColumns(fragment).size == 4 }
            assertEquals(listOf("tf1", "france2", "france3", "m6"), dayColumns(fragment).map { it.channelHeader.id })
            assertEquals(4, timelineRows(fragment).size)
            // Each row's tags give at least its broadcast's duration.
            assertTrue(timelineRows(fragment).all { !it.tags.isNullOrBlank() })
            val grid = (fragment.tvGridViewModel.tvGridState as AppConfigSuccess).data as TvGridAll
            idleUntil { grid.channels.first().broadcasts.first().title in visibleTexts(fragment.requireView()) }
            val texts = visibleTexts(fragment.requireView())
            assertTrue(texts.toString(), grid.channels.first().broadcasts.first().title in texts)

            // The genre chip opens the genre sheet, whose pick, confirmed, narrows the grid to the
            // channels that show that genre (the series: its format's name is accented, "Série").
            chip(fragment, "Les genres")!!.performClick()
            val sheet = { fragments(fragment.requireParentFragment()).filterIsInstance<TvGridGenderBottomSheetFragment>().singleOrNull() }
            idleUntil { sheet()?.view?.let { findText(it, "serie") } != null }
            clickView(sheet()!!.requireView(), "serie")
            idleUntil { sheet()!!.binding.resetButton.isEnabled }
            sheet()!!.binding.resetButton.performClick()
            idleUntil { dayColumns(fragment).size == 1 }
            assertEquals(listOf("france2"), dayColumns(fragment).map { it.channelHeader.id })

            // The date chip opens the date picker: another day, picked and confirmed, loads that day's
            // programs.
            val today = LocalDate.now(ZoneId.of("Europe/Paris"))
            val day = if (today.plusDays(1).month == today.month) today.plusDays(1) else today.minusDays(1)
            // The bar's first chip, the day.
            fragment.layoutTvGridAllDay.filter.binding.linearLayout.getChildAt(0).performClick()
            val picker = { fragment.childFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().singleOrNull()?.dialog?.window?.decorView }
            idleUntil { picker()?.let { dayCell(it, day) } != null }
            val (month, position) = dayCell(picker()!!, day)!!
            month.performItemClick(month.getChildAt(position - month.firstVisiblePosition), position, month.adapter.getItemId(position))
            picker()!!.findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
            idleUntil { dayColumns(fragment).singleOrNull()?.programs.orEmpty().any { (it as? IdentifiedChannelRowCell)?.id?.endsWith("-$day") == true } }
            val cells = dayColumns(fragment).single().programs.filterIsInstance<IdentifiedChannelRowCell>()
            assertTrue(cells.isNotEmpty())
            assertTrue(cells.map { it.id }.toString(), cells.all { it.id.endsWith("-$day") || it.id.contains("_divider_") })
        } } finally { TimeZone.setDefault(zone) }
    }

    /** The date picker's month grid under [view] that holds [day], and the day's position in it. */
    private fun dayCell(view: View, day: LocalDate): Pair<AdapterView<*>, Int>? {
        val millis = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        return allViews(view).filterIsInstance<GridView>().firstNotNullOfOrNull { month ->
            (month.firstVisiblePosition..month.lastVisiblePosition).firstOrNull { month.adapter.getItem(it) == millis }?.let { month to it }
        }
    }

    /** The filter bar's chip labelled [label]. */
    private fun chip(fragment: TvGridFragment, label: String) =
        shown<FilterButtonWithIcon>(fragment.requireView()) { label in visibleTexts(it) }.firstOrNull()

    /** The shown views of type [T] under [view], for which [pick] holds. */
    private inline fun <reified T : View> shown(view: View, crossinline pick: (T) -> Boolean = { true }): List<T> =
        allViews(view).filterIsInstance<T>().filter { it.isShown && pick(it) }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()

    /** Opens the grid tab (signed in first when [signedIn]), clicks the view that [tap] finds once shown, then runs [block]. */
    private fun onGrid(signedIn: Boolean, tap: (TvGridFragment) -> View?, block: (FragmentActivity, TvGridFragment) -> Unit) {
        val application = RuntimeEnvironment.getApplication()
        runBlocking { SetPreOnboardingState(AppDataSource(application))(true) }
        startProgram { activity ->
            val graph = ((application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            if (signedIn) signInAndAwaitSync(graph) { graph.get(LoginUseCase::class.java)("marie@example.org", "secret1") }
            activity.findViewById<View>(R.id.channels)!!.performClick()
            val all = { (activity as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) } }
            idleUntil { all().filterIsInstance<TvGridFragment>().singleOrNull()?.view != null }
            val fragment = all().filterIsInstance<TvGridFragment>().single()
            idleUntil { tap(fragment) != null }
            tap(fragment)!!.performClick()
            block(activity as FragmentActivity, fragment)
        }
    }

    private val myChannelsChip = { fragment: TvGridFragment -> chip(fragment, "Mes chaînes") }

    /** The need-account sheet that the grid's `login` destination shows a guest. */
    private fun signInOpened(activity: FragmentActivity): NeedAccountBottomSheetFragment? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }.filterIsInstance<NeedAccountBottomSheetFragment>().singleOrNull()

    @Test
    fun aGuestsMyChannelsChipOpensTheSignInWithTheGridRegistration() = onGrid(false, myChannelsChip) { activity, fragment ->
        idleUntil { signInOpened(activity) != null }
        assertEquals(SigningFlow.GRID_REGISTER, signInOpened(activity)!!.requireArguments().get(SigningFlow.KEY))
        assertTrue(fragment.tvGridViewModel.selectedFiltersFlow.value.isEmpty())
    }

    /** The timeline list's last row, the footer, scrolled to: its button. */
    private val footerButton = { fragment: TvGridFragment ->
        val list = fragment.layoutTvGridSimple.recyclerView
        val last = (list.adapter?.itemCount ?: 0) - 1
        if (last >= 0) list.scrollToPosition(last)
        (list.findViewHolderForAdapterPosition(last) as? TextButtonViewHolder)?.let { (it.binding as ConstraintButtonTextBinding).button }
    }

    @Test
    fun aGuestsFooterButtonOpensTheSignInWithTheGridRegistration() = onGrid(false, footerButton) { activity, _ ->
        idleUntil { signInOpened(activity) != null }
        assertEquals(SigningFlow.GRID_REGISTER, signInOpened(activity)!!.requireArguments().get(SigningFlow.KEY))
    }

    @Test
    fun aSignedInUsersFooterButtonOpensThePackSettingsInTheModal() = onGrid(true, footerButton) { activity, _ ->
        var started: Intent? = null
        // Skips what the start opened before (the permission request).
        idleUntil {
            started = started ?: generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ModalActivity::class.java.name }
            started != null
        }
        assertEquals(ToSelroDor, started!!.extras!!.get("modalArgs"))
    }

    @Test
    fun aSignedInUsersMyChannelsChipFiltersTheGrid() = onGrid(true, myChannelsChip) { _, fragment ->
        idleUntil { fragment.tvGridViewModel.selectedFiltersFlow.value.isNotEmpty() }
        assertEquals(listOf(ChannelsLabel.INSTANCE), fragment.tvGridViewModel.selectedFiltersFlow.value)
    }

    @Test
    fun aPackChosenInTheSettingsReloadsTheGrid() {
        val application = RuntimeEnvironment.getApplication()
        runBlocking { SetPreOnboardingState(AppDataSource(application))(true) }
        startProgram { activity ->
            val graph = ((application as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
            signInAndAwaitSync(graph) { graph.get(LoginUseCase::class.java)("marie@example.org", "secret1") }
            activity.findViewById<View>(R.id.channels)!!.performClick()
            val grid = {
                (activity as FragmentActivity).supportFragmentManager.fragments
                    .flatMap { listOf(it) + fragments(it) }.filterIsInstance<TvGridFragment>().singleOrNull()
            }
            idleUntil { grid()?.view != null }
            val fragment = grid()!!
            (fragment.binding as FragmentTvGridBinding).layoutTvGrid.radioButtonGenders.performClick()
            idleUntil { dayColumns(fragment).size == 4 }

            // The settings' pack screen, over the grid: the public channels' pack.
            (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, SelroDorFragment()).commitNow()
            idleUntil { "Service public" in visibleTexts(activity.window.decorView) }
            clickText(activity.window.decorView, "Service public")
            idleUntil { dayColumns(fragment).map { it.channelHeader.id } == listOf("france2", "france3") }
            assertEquals(listOf("france2", "france3"), dayColumns(fragment).map { it.channelHeader.id })
        }
    }
}
