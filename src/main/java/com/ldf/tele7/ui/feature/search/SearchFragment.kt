/*
 * Search screen where the text in the search bar is trimmed and sent to SearchViewModel. The view
 * model's results flow fills the list, and its search state switches between a results view and an
 * empty view. The previous, next, clear and keyboard action controls forward to the view model.
 * Two separate coroutines read the input's text changes: one sends the query and one shows or
 * hides the clear button.
 */
package com.ldf.tele7.ui.feature.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.blocks.ItemDiffCallback
import app.ui.items.CatalogEntry
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SearchFragmentBinding
import extensions.collectInViewLifecycle
import kotlinx.coroutines.launch
import app.ui.list.ItemListAdapter
import search.SearchState
import search.SearchViewModel

@AndroidEntryPoint
class SearchFragment :
    Hilt_SearchFragment<SearchFragmentBinding>(SearchFragmentBinding::inflate, R.layout.fragment_search) {
    internal val viewModel: SearchViewModel by viewModels()

    /**
     * Built once per fragment instance and reused when the view is recreated.
     */
    internal val adapter by lazy { ItemListAdapter(ItemDiffCallback(8) as DiffUtil.ItemCallback<CatalogEntry>) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.searchBar) {

            prevButton.setOnClickListener {
                viewModel.onPreviousClick()
            }

            // Launched in the view lifecycle scope, so this is cancelled when the view is
            // destroyed. Example: typing "  news " calls onSearch("news").
            viewLifecycleOwner.lifecycleScope.launch {
                searchInput.textChanges().collect {
                    viewModel.onSearch(it.toString().trim())
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                searchInput.textChanges().collect {
                    // Only null or empty text hides the button. For "   " the button stays visible
                    // even though the query sent is "".
                    clearButton.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }

            searchInput.setImeActionClick {
                viewModel.onSearchAction()
            }

            // Reset on each view creation, so the state collector below always starts from results
            // visible and empty hidden.
            emptyView.visibility = View.GONE
            resultsView.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.results.collect {
                    adapter.submitList(it)
                }
            }

            // The clear empties the field, whose empty text empties the list.
            clearButton.setOnClickListener {
                searchInput.setText("")
                viewModel.onClearClick()
            }
            nextButton.setOnClickListener {
                viewModel.onNextClick()
            }
        }

        collectInViewLifecycle(viewModel.searchStateFlow) {
            with(binding.searchBar) {
                when (it) {
                    // Swaps only when the results view is currently VISIBLE, so repeated no-result
                    // states change nothing.
                    SearchState.HasNoResult -> when (resultsView.visibility) {
                        View.VISIBLE -> {
                            resultsView.visibility = View.GONE
                            emptyView.visibility = View.VISIBLE
                        }

                        else -> {}
                    }

                    is SearchState.HasResult -> when (resultsView.visibility) {
                        // Only a GONE results view is restored. If the view were INVISIBLE,
                        // neither branch would change it.
                        View.GONE -> {
                            resultsView.visibility = View.VISIBLE
                            emptyView.visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }
        }

        with(binding.recyclerView) {
            // The qualifier is needed because inside with(binding.recyclerView) a bare adapter
            // refers to the RecyclerView's own property.
            adapter = this@SearchFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }
}
