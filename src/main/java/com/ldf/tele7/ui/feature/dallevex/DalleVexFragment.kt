/*
 * Shows a searchable grid list fed by SearchViewModel's resultState and uiState through
 * DalleVexUiObserver instances, under a toolbar whose title and search box come from the view
 * model's gender menu. onViewCreated wires the grid, the collectors, the back button and the
 * search. It picks the toolbar's scroll behaviour by whether that menu has a format.
 * updateListPadding chooses padding from the kinds of items present.
 */
package com.ldf.tele7.ui.feature.dallevex

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.dailymotion.ClickDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.Search
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentDalleVexBinding
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import app.favourites.ListItemResourceResolver as ColumnSpanSizeLookup
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import replayitems.FullScreenItem
import replayitems.FullWidthItem
import app.list.adapter.MultiTypeAdapter
import app.dallevex.FragmentDalleVexBinder
import app.dallevex.DalleVexUiObserver
import app.dallevex.SearchTextCollector
import app.dallevex.SearchViewModel
import app.ui.input.GenderSelectionListener

/**
 * Hilt injects this fragment; the binder and layout id go to the generated base class, which
 * supplies the binding and resourcesProvider used below.
 */
@AndroidEntryPoint
class DalleVexFragment : Hilt_DalleVexFragment<FragmentDalleVexBinding>(FragmentDalleVexBinder.BINDER, R.layout.fragment_last_replays),
    GenderSelectionListener {

    /**
     * Scoped to the fragment, not its view, so it outlives view recreation and configuration
     * changes.
     */
    val viewModel: SearchViewModel by viewModels()
    /**
     * Built on first access and kept for the fragment's life, so a recreated view reattaches the
     * same adapter.
     */
    val adapter by lazy { MultiTypeAdapter() }

    /**
     * Checks run in priority order: one FullScreenItem wins even beside FullWidthItems, and an
     * empty list falls through to the grid padding at the end.
     */
    fun updateListPadding(items: List<*>) {
        if (items.filterIsInstance<FullScreenItem>().isNotEmpty()) {
            // Edge to edge: all four sides, top included, are zeroed.
            binding.recyclerView.setPadding(0, 0, 0, 0)
            return
        }
        if (items.filterIsInstance<FullWidthItem>().isNotEmpty()) {
            // Full-width items get no side padding, only bottom space; top is reset to 0, unlike
            // the last case.
            binding.recyclerView.setPadding(0, 0, 0, resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding_bottom))
            return
        }
        val recyclerView = binding.recyclerView
        val start = resourcesProvider.getDimensionPixelSize(R.dimen.last_replays_padding_horizontal)
        val end = resourcesProvider.getDimensionPixelSize(R.dimen.last_replays_padding_horizontal)
        val bottom = resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding_bottom)
        // Both sides use the same dimen, set as left and right; the current top padding is kept.
        recyclerView.setPadding(start, recyclerView.paddingTop, end, bottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.background_level2_color)
        // Column count comes from an integer resource; the span lookup gets this fragment and 1,
        // where the favourites screen passes 0.
        val layoutManager =
            GridLayoutManager(
                requireContext(), resourcesProvider.getColumns(R.integer.rallay_columns_number_last)
            ).apply {
                spanSizeLookup = ColumnSpanSizeLookup(this@DalleVexFragment, 1)
            }
        with(binding.recyclerView) {
            this.adapter = this@DalleVexFragment.adapter
            this.layoutManager = layoutManager
        }
        collectInViewLifecycle(viewModel.resultState, DalleVexUiObserver(this, 0))
        binding.toolbar.title.text = viewModel.lastReplayToolbarTitleUiMapper.getCatalogTitle(
            viewModel.getGenderMenu()
        )
        (binding.toolbar.backButton as AppCompatImageView).setOnClickListener(ClickDispatcher(this, 25))
        // A menu with a null format hides the search and stops the toolbar from scrolling; a
        // non-null one shows the search and lets the toolbar collapse.
        val shouldDisplaySearch = viewModel.getGenderMenu().format != null
        with(binding.toolbar.search as Search) {
            isVisible = shouldDisplaySearch
        }
        if (shouldDisplaySearch) {
            (binding.toolbar.collapsingToolbar as CollapsingToolbarLayout).updateLayoutParams<AppBarLayout.LayoutParams> {
                // The toolbar scrolls off with the list until it reaches its collapsed height,
                // then stays.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }

            with(binding.toolbar.search as Search) {
                // collect() with no action drains the flow only for its side effects. Both flows
                // are launched in the view's lifecycleScope, not the fragment's.
                viewLifecycleOwner.lifecycleScope.launch {
                    this@with.textToolbarSearchFlow(this@DalleVexFragment)
                        .collect()
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    this@with.onToolbarSearchTextChangedFlow()
                        .collect()
                }
                setImeActionClick(DalleVexUiObserver(this@DalleVexFragment, 2))
            }
        } else {
            (binding.toolbar.collapsingToolbar as CollapsingToolbarLayout).updateLayoutParams<AppBarLayout.LayoutParams> {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
            }
        }
        // uiState is collected last, after the title, back button and search are set up.
        collectInViewLifecycle(viewModel.uiState, DalleVexUiObserver(this, 1))
    }

    /** Typed text from the toolbar search (not a search click). */
    fun onSearchTextChanged(text: String) = viewModel.onSearchTextChanged(text, false)

    companion object {
        /** The state the list's span lookup reads beside the adapter's items (none). */
        const val STATE_NONE = 0
    }
}

// The toolbar search's text changes, each handed to the fragment by SearchTextCollector.
private fun Search.textToolbarSearchFlow(fragment: DalleVexFragment) =
    flow<Unit> { SearchTextCollector(this@textToolbarSearchFlow, fragment).collect() }
