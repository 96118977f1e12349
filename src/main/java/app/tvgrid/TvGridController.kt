/*
 * Drives the grid's timeline switching. bind wires the header buttons and the app bar offset, and
 * each switch runs saveLayoutState, then restoreLayoutState, then showTimeline. Scroll positions
 * are kept per timeline in savedLayoutStates, so the three timelines that share one recycler view
 * each return to their own place. showTimeline also tracks changes, keeps the header's visibility
 * and collapsed state in step, and notifies onTimelineChanged. The header starts disabled until
 * setHeaderEnabled(true) is called.
 */
package app.tvgrid

import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.batch.android.Batch
import com.ldf.tele7.R
import com.batch.android.BatchEventAttributes
import kotlinx.coroutines.launch
import events2.AnalyticsParam
import events2.AnalyticsKeys
import state.SubNavAll
import state.SubNavNow
import state.SubNavFirstPart
import state.SubNavSecondPart
import state.SubNavSelection
import app.ui.binding.GenderFilterBinding
import app.ui.binding.CoordinatorRecyclerBinding
import app.ui.binding.BookmarkProgressBinding
import app.resources.ResourcesProvider

public class TvGridController(
  private val layoutBinding: GenderFilterBinding,
  public val viewModel: TvGridViewModel,
  public val layoutTvGridSimple: CoordinatorRecyclerBinding,
  public val layoutTvGridAllDay: BookmarkProgressBinding,
  private val resourcesProvider: ResourcesProvider,
  private val onTimelineChanged: (Boolean) -> Unit,
) {

	/**
	 * A missing or null entry means there is no position to return to; restoreLayoutState then
	 * installs a new layout manager and showTimeline scrolls to the top.
	 */
	private val savedLayoutStates: MutableMap<SubNavSelection, Parcelable?> = mutableMapOf()

	/**
	 * Written by AppBarOffsetListener while a timeline other than the all-day one shows, and
	 * applied again in showTimeline.
	 */
	public var isAppBarCollapsed: Boolean = false

	init {
		setHeaderEnabled(false)
	}

	public fun showTimeline(rv: RecyclerView, timeline: SubNavSelection) {
		// Example: on the first visit to SubNavFirstPart there is no entry, so the list starts at
		// position 0.
		if (savedLayoutStates.get(timeline) == null) {
			rv.scrollToPosition(0)
		}
		// Reselecting the current timeline skips tracking and the coroutine, but still updates the
		// header and calls the callback.
		if (timeline != viewModel.subNavSelected) {
			viewModel.subNavSelected = timeline
			val attributes = BatchEventAttributes()
			val label = when (timeline) {
				SubNavAll -> "tout"
				SubNavFirstPart -> "1\u00e8re partie"
				SubNavNow -> "maintenant"
				SubNavSecondPart -> "2\u00e8me partie"
			}
			val trackedAttributes = attributes.put("timeline", label)
			Batch.Profile.trackEvent("TV_program_view", trackedAttributes)
			val pianoTracker = viewModel.pianoTracking
			pianoTracker.trackEvent(
				AnalyticsParam(AnalyticsKeys.TIMELINE, pianoTracker.getTimelineLabel(timeline)),
				AnalyticsParam(AnalyticsKeys.SOURCE, "Grille Header"),
			)
			viewModel.viewModelScope.launch(block = SubNavSelectionCoroutine(viewModel))
		}
		layoutBinding.timelineHeader.visibility = if (timeline != SubNavAll) View.VISIBLE else View.GONE
		// Applies the remembered collapse without animation: a collapsed bar gives
		// setExpanded(false, false).
		if (timeline != SubNavAll) layoutBinding.appBarLayout.setExpanded(!isAppBarCollapsed, false)
		onTimelineChanged(true)
	}

	/** The timeline buttons switch the grid, the bar's account and search buttons open theirs (see TimelineFilterClickListener's types); the app bar keeps its collapsed state. */
	public fun bind() {
		layoutBinding.radioButtonGenderBoth.setOnClickListener(TimelineFilterClickListener(this, 2))
		layoutBinding.radioButtonGenderMale.setOnClickListener(TimelineFilterClickListener(this, 3))
		layoutBinding.radioButtonGenders.setOnClickListener(TimelineFilterClickListener(this, 4))
		// Type 5 has no case of its own and falls to the listener's else branch, which is the now
		// timeline.
		layoutBinding.radioButtonGenderFemale.setOnClickListener(TimelineFilterClickListener(this, 5))
		layoutBinding.appBar.requireViewById<View>(R.id.account).setOnClickListener(TimelineFilterClickListener(this, 0))
		layoutBinding.appBar.requireViewById<View>(R.id.search).setOnClickListener(TimelineFilterClickListener(this, 1))
		layoutBinding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
	}

	public fun setHeaderEnabled(enabled: Boolean) {
		layoutBinding.appBar.isEnabled = enabled
		layoutBinding.collapsingToolbar.isEnabled = enabled
		layoutBinding.header.isEnabled = enabled
		layoutBinding.toolbar.isEnabled = enabled
	}

	public fun saveLayoutState() {
		val subNavSelected = viewModel.subNavSelected
		when {
			subNavSelected == SubNavAll -> {
				// A null layout manager stores null, which later counts as no saved state.
				savedLayoutStates.put(subNavSelected, layoutTvGridAllDay.tvGridAllDayList.layoutManager?.onSaveInstanceState())
			}
			subNavSelected == SubNavFirstPart -> {
				savedLayoutStates.put(subNavSelected, layoutTvGridSimple.recyclerView.layoutManager?.onSaveInstanceState())
			}
			subNavSelected == SubNavNow -> {
				savedLayoutStates.put(subNavSelected, layoutTvGridSimple.recyclerView.layoutManager?.onSaveInstanceState())
			}
			subNavSelected == SubNavSecondPart -> {
				savedLayoutStates.put(subNavSelected, layoutTvGridSimple.recyclerView.layoutManager?.onSaveInstanceState())
			}
		}
	}

	/**
	 * Applies the target's saved state to the list it will show; the new manager is horizontal for
	 * the all-day list and vertical for the shared list.
	 */
	public fun restoreLayoutState(subNavSelected: SubNavSelection) {
		if (subNavSelected == SubNavAll) {
			if (savedLayoutStates.get(subNavSelected) == null) {
				layoutTvGridAllDay.tvGridAllDayList.layoutManager = LinearLayoutManager(
					layoutTvGridAllDay.root.context,
					LinearLayoutManager.HORIZONTAL,
					false,
				)
				return
			}
			// With saved state but no layout manager, nothing is restored.
			val layoutManager = layoutTvGridAllDay.tvGridAllDayList.layoutManager ?: return
			layoutManager.onRestoreInstanceState(savedLayoutStates.get(subNavSelected))
		} else {
			if (savedLayoutStates.get(subNavSelected) == null) {
				layoutTvGridSimple.recyclerView.layoutManager = LinearLayoutManager(
					layoutTvGridSimple.root.context,
					LinearLayoutManager.VERTICAL,
					false,
				)
				return
			}
			val lm = layoutTvGridSimple.recyclerView.layoutManager
			if (lm != null) lm.onRestoreInstanceState(savedLayoutStates.get(subNavSelected))
		}
	}
}
