/*
 * Shows bookmarked items in a grid driven by FavouritesViewModel, with back, edit and confirm
 * toolbar buttons. onViewCreated sets up the grid, then collects bookmarks, loading state and
 * items through FavouritesUiObserver instances told apart by an integer. It routes each button to
 * a FavouritesClickListener the same way. applyContentPadding switches between list padding and
 * uniform padding depending on whether there is content, and a snackbar held in clickDelegate is
 * dismissed when the view is destroyed.
 */
package com.ldf.tele7.ui.feature.favouriteprograms

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentFavouriteProgramsBinding
import com.google.android.material.snackbar.Snackbar
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import favouritelist.FavouritesAdapter
import app.favourites.ListItemResourceResolver as ColumnSpanSizeLookup
import app.favourites.FavouritesBindingFactory
import app.favourites.FavouritesClickListener
import app.favourites.FavouritesUiObserver
import app.favourites.FavouritesViewModel

/**
 * Hilt-injected; the binding factory and layout id go to the generated base class, which supplies
 * binding and resourcesProvider.
 */
@AndroidEntryPoint
class FavouriteProgramsFragment :
    Hilt_FavouriteProgramsFragment<FragmentFavouriteProgramsBinding>(FavouritesBindingFactory, R.layout.fragment_favourite_programs) {

    val viewModel: FavouritesViewModel by viewModels()
    /**
     * Lazily built once and kept for the fragment's life, so a recreated view gets the same
     * adapter back.
     */
    val adapter by lazy { FavouritesAdapter() }

    /** The removal's snackbar while it shows (its undo and its dismissal). */
    var clickDelegate: Snackbar? = null

    /**
     * With content, the sides use the list's horizontal padding and the top is left as it is;
     * without it, one dimen is applied to all four sides, top included.
     */
    fun applyContentPadding(hasContent: Boolean) {
        if (hasContent) {
            val recyclerView = binding.recyclerView
            val start = resourcesProvider.getDimensionPixelSize(R.dimen.horizontal_list_padding)
            val end = resourcesProvider.getDimensionPixelSize(R.dimen.horizontal_list_padding)
            val bottom = resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding_bottom)
            recyclerView.setPadding(start, recyclerView.paddingTop, end, bottom)
            return
        }
        binding.recyclerView.setPadding(
            resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding),
            resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding),
            resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding),
            resourcesProvider.getDimensionPixelSize(R.dimen.home_recycler_view_padding)
        )
    }

    override fun onDestroyView() {
        // This runs before super.onDestroyView() so the snackbar is dismissed (a manual dismissal)
        // while the view still exists. The field is left assigned.
        clickDelegate?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.grey900black)
        // Column count comes from the favourites integer resource; the span lookup is built with
        // this fragment and 0.
        val layoutManager =
            GridLayoutManager(
                requireContext(), resourcesProvider.getColumns(R.integer.rallay_columns_number_favourites)
            ).apply {
                spanSizeLookup = ColumnSpanSizeLookup(this@FavouriteProgramsFragment, 0)
            }
        with(binding.recyclerView) {
            this.adapter = this@FavouriteProgramsFragment.adapter
            this.layoutManager = layoutManager
        }
        // Bookmarks are collected before the toolbar listeners are set, and loading state and
        // items after; each observer gets its own integer (2, 1, 0).
        collectInViewLifecycle(viewModel.bookmarks, FavouritesUiObserver(this, 2))
        with(binding.toolbar) {
            (this.backButton as AppCompatImageButton).apply {
                setOnClickListener(FavouritesClickListener(this@FavouriteProgramsFragment, 0))
            }
            (this.editButton as AppCompatImageButton).apply {
                setOnClickListener(FavouritesClickListener(this@FavouriteProgramsFragment, 1))
            }
            (this.confirmButton as AppCompatButton).apply {
                setOnClickListener(FavouritesClickListener(this@FavouriteProgramsFragment, 2))
            }
        }
        collectInViewLifecycle(viewModel.loadingFlow, FavouritesUiObserver(this, 1))
        collectInViewLifecycle(viewModel.itemsFlow, FavouritesUiObserver(this, 0))
    }

    companion object {
        /** The visibility the removed-bookmark click handler gives its view (View.VISIBLE). */
        const val STATE_NONE = 0
    }
}
