/*
 * Runs the TV grid screen, which has two RecyclerViews bound on one root view: a vertical list for
 * a single sub-navigation selection and a horizontal all-day list for SubNavAll. Rows come from
 * the fragment-scoped TvGridViewModel's gridItems flow through submitItems. That method removes
 * FilterItem entries from the all-day list, switches its orientation when an empty or error item
 * is present, and fills the filter view from the first FilterItem. Genre filter and fetch state
 * come from view models scoped to the activity. The layout bindings must be set in onViewCreated
 * before any collector starts, and the all-day observer registered there is removed in
 * onDestroyView.
 */
package com.ldf.tele7.ui.feature.tvgrid

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingFragment
import app.tvgrid.TvGridBindingFactory
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BookmarkProgressBinding
import app.ui.binding.CoordinatorRecyclerBinding
import app.ui.binding.FragmentTvGridBinding
import app.tvgrid.viewitem.EmptyViewItem
import app.tvgrid.viewitem.ErrorItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid.viewitem.GridItem
import app.tvgrid.viewitem.TvGridListItem
import app.tvgrid3.TvGridAdapter
import app.tvgrid3.TvGridAllDayAdapter
import kotlinx.coroutines.launch
import state.SubNavAll
import state.SubNavSelection
import app.tvgrid.DateEventObserver
import app.tvgrid.FetchStateObserver
import app.tvgrid.GenderSelectionViewModel
import app.tvgrid.TvGridController
import app.tvgrid.TvGridFragmentLambda
import app.tvgrid.TvGridStateCollector
import app.tvgrid.TvGridViewModel
import viewmodel.Idle
import viewmodel.UiViewModel

@AndroidEntryPoint
class TvGridFragment :
    Hilt_TvGridFragment<FragmentTvGridBinding>(TvGridBindingFactory, R.layout.fragment_tv_grid) {

    /**
     * Scoped to this fragment and holds the selected sub-navigation, the grid rows and the content
     * visibility that the collectors below read.
     */
    val tvGridViewModel: TvGridViewModel by viewModels()
    val genderSelectionViewModel: GenderSelectionViewModel by activityViewModels()
    val uiViewModel: UiViewModel by activityViewModels()

    /**
     * Both lateinit bindings are assigned in onViewCreated, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutTvGridSimple: CoordinatorRecyclerBinding
    lateinit var layoutTvGridAllDay: BookmarkProgressBinding
    /**
     * The object returned by invoking TvGridFragmentLambda(this, 0) is cast to TvGridAdapter; a
     * different type would make the cast throw ClassCastException on first use.
     */
    private val simpleAdapter by lazy { TvGridFragmentLambda(this, 0)() as TvGridAdapter }
    private val allDayAdapter by lazy { TvGridFragmentLambda(this, 1)() as TvGridAllDayAdapter }

    /**
     * Only an insertion at the head scrolls back. Five columns inserted at 0 call
     * scrollToPosition(0), while columns inserted at 3 leave the scroll where it is.
     */
    private val allDayScrollObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) layoutTvGridAllDay.recyclerView.scrollToPosition(0)
        }
    }

    private val genderFilterController by lazy { TvGridFragmentLambda(this, 2)() as TvGridController }

    /** Shows either the simple grid or the all-day grid, depending on the selected sub-navigation. */
    fun updateLayoutsVisibility(isVisible: Boolean) {
        // The selection is read at call time. For example, isVisible true with SubNavAll hides the
        // simple list and shows all four all-day views, and isVisible false hides all five.
        val selection = tvGridViewModel.subNavSelected
        val showSimple = isVisible && selection != SubNavAll
        layoutTvGridSimple.recyclerView.isVisible = showSimple
        val showAllDay = isVisible && selection == SubNavAll
        layoutTvGridAllDay.topSpace.isVisible = showAllDay
        layoutTvGridAllDay.headerDivider.isVisible = showAllDay
        layoutTvGridAllDay.filter.isVisible = showAllDay
        layoutTvGridAllDay.recyclerView.isVisible = showAllDay
    }

    override fun onResume() {
        super.onResume()
        // The screen is recorded on every resume, using the sub-navigation current at that moment.
        tvGridViewModel.pianoTracking.recordScreen(tvGridViewModel.subNavSelected)
        // Refresh is skipped while the shared fetch state is still Idle.
        if (uiViewModel.fetchStateFlow.value != Idle) {
            tvGridViewModel.refreshIfAllowed(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both layouts are merged into the fragment's root view.
        layoutTvGridSimple = CoordinatorRecyclerBinding.bind(binding.root)
        layoutTvGridAllDay = BookmarkProgressBinding.bind(binding.root)

        // The controller is bound before the adapters are attached.
        genderFilterController.bind()

        layoutTvGridSimple.recyclerView.apply {
            adapter = simpleAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Without an item animator, updates from submitItems redraw rows in place with no
            // change animations.
            itemAnimator = null
        }

        layoutTvGridAllDay.recyclerView.apply {
            adapter = allDayAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)

            itemAnimator = null
        }
        // Columns inserted before the shown ones (another timeline's fewer columns, then "Tout")
        // show from the first: the list would keep its shown row in place, the new ones off screen.
        allDayAdapter.registerAdapterDataObserver(allDayScrollObserver)

        // Captured by the collector below. The first emission always differs from null and scrolls
        // to the top, and re-emitting the same selection leaves the scroll unchanged.
        var lastSelection: SubNavSelection? = null
        viewLifecycleOwner.lifecycleScope.launch {
            tvGridViewModel.subNavSelectedFlow.collect { selection ->
                if (selection != lastSelection) {
                    lastSelection = selection
                    layoutTvGridSimple.recyclerView.scrollToPosition(0)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission is destructured into the simple rows and the all-day rows.
            tvGridViewModel.gridItems.collect { (simpleItems, allDayItems) ->
                submitItems(simpleItems, allDayItems)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            tvGridViewModel.isContentVisible.collect { updateLayoutsVisibility(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            genderSelectionViewModel.filterEventsFlow.collect(TvGridStateCollector(this@TvGridFragment, 0))
        }
        // The date picker that the date chip asks for, and the view model's toasts.
        viewLifecycleOwner.lifecycleScope.launch { DateEventObserver(this@TvGridFragment).observe() }
        // The activity's shared fetch state: an empty, failed or refreshing fetch reloads the grid.
        viewLifecycleOwner.lifecycleScope.launch { FetchStateObserver(this@TvGridFragment).observe() }
    }

    override fun onDestroyView() {
        // The lazy adapter outlives the view. Registering the same observer again in the next
        // onViewCreated would make RecyclerView throw IllegalStateException, so it is removed here
        // first.
        allDayAdapter.unregisterAdapterDataObserver(allDayScrollObserver)
        super.onDestroyView()
    }

    fun submitItems(simpleItems: List<Any?>, allItems: List<TvGridListItem>) {
        // Unchecked cast: the elements are not checked here, only when the adapter uses them as
        // GridItem.
        @Suppress("UNCHECKED_CAST")
        simpleAdapter.submitListKeepingState(simpleItems as List<GridItem>)
        // FilterItem entries are not rows. They are dropped from the all-day list, and only the
        // first one's chips are shown in the filter view below.
        val allDayDisplayItems = allItems.filterNot { it is FilterItem }
        // Empty and error views are laid out vertically, regular all-day items horizontally.
        val hasSpecialView = allDayDisplayItems.filterIsInstance(EmptyViewItem::class.java).isNotEmpty() ||
            allDayDisplayItems.filterIsInstance(ErrorItem::class.java).isNotEmpty()
        // A list holding one EmptyViewItem gives VERTICAL, while a list of regular columns only
        // gives HORIZONTAL.
        val requiredOrientation = if (hasSpecialView) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL

        with(layoutTvGridAllDay) {
            (recyclerView.layoutManager as? LinearLayoutManager)?.orientation.let {
                if (it != requiredOrientation) {
                    // The manager is replaced only when the orientation changes, so an ordinary
                    // update keeps its scroll position.
                    recyclerView.layoutManager = LinearLayoutManager(requireContext(), requiredOrientation, false)
                }
            }
        }

        allDayAdapter.submitListKeepingState(allDayDisplayItems)

        (allItems.firstOrNull { it is FilterItem } as? FilterItem)?.let {
            // If allItems holds no FilterItem, populate is not called and the filter view keeps
            // its earlier chips.
            layoutTvGridAllDay.filter.populate(it.filters)
        }
    }
}
