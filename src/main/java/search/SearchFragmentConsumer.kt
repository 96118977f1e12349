/*
 * Applies values from the search flows to a SearchFragment. UI states set the loading animation,
 * the list's bottom padding and the adapter contents, while query strings go to the view model.
 * The adapter is reached through its Lazy holder each time it is used, and every call returns
 * Unit.
 */
package search

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.search.SearchFragment
import resources.ResourcesProviderImpl
import searchresult.ResultUiState
import searchresult.SearchResultItems

// kind 0 renders a search ui state, any other kind forwards the typed query
class SearchFragmentConsumer(val fragment: SearchFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val adapterLazy = fragment.adapter
                // The value is cast without a check, and a UiBase that is none of the three
                // handled states changes nothing.
                val uiState = o as UiBase
                when (uiState) {
                    is DataWrapper -> {
                        fragment.binding.loadingView.visibility = View.GONE
                        val view: RecyclerView = fragment.binding.recyclerView
                        // Results use the bottom padding from home_recycler_view_padding_bottom,
                        // while the error branch resets it to zero.
                        val dimensionPixelSize = (fragment.resourcesProvider as ResourcesProviderImpl).context.resources.getDimensionPixelSize(R.dimen.home_recycler_view_padding_bottom)
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, dimensionPixelSize)
                        val resultUiState = uiState.data as ResultUiState
                        adapterLazy.value.submitListKeepingState(resultUiState.items)
                    }
                    is ErrorState -> {
                        fragment.binding.loadingView.visibility = View.GONE
                        val view: RecyclerView = fragment.binding.recyclerView
                        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                        val value = adapterLazy.value
                        // The error payload may be null, and then a null list is submitted.
                        val b1 = uiState.error as SearchResultItems?
                        value.submitListKeepingState(b1?.items())
                    }
                    is LoadingState -> {
                        // The list is emptied and the saved states are cleared before the loading
                        // animation is shown.
                        adapterLazy.value.submitListKeepingState(emptyList())
                        adapterLazy.value.clearSavedStates()
                        fragment.binding.loadingView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Any non-zero kind reaches this branch, so the value must be a String or the cast
                // throws.
                val s = o as String
                fragment.viewModel.searchText(s, true)
            }
        }
        return Unit
    }
}
