package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FragmentSearchBinding
import app.ui.common.ViewFinder
import com.airbnb.lottie.LottieAnimationView
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.Search
import search.SearchBindingFunction

/**
 * The search screen's binding as SearchFragment reads it: the screen (FragmentSearchBinding) and
 * its search bar, whose two choices are the programs and the news, over the results or the empty
 * state.
 */
class SearchFragmentBinding(private val screen: FragmentSearchBinding, val searchBar: SearchBar) : ViewBinding {
    val recyclerView: RecyclerView get() = screen.recyclerView
    val loadingView: LottieAnimationView get() = screen.loadingView

    override fun getRoot(): View = screen.rootView

    class SearchBar(
        val searchInput: Search,
        val clearButton: View,
        val prevButton: View,
        val nextButton: View,
        val emptyView: View,
        val resultsView: View,
    )

    companion object {
        fun inflate(view: View): SearchFragmentBinding {
            val screen = SearchBindingFunction.bindFunction(view) as FragmentSearchBinding
            val bar = screen.toggleHolder
            return SearchFragmentBinding(
                screen,
                SearchBar(
                    bar.search, bar.clearButton, bar.filterAlphabetical, bar.filterDate,
                    ViewFinder.requireView(view, R.id.search_empty), screen.recyclerView
                )
            )
        }
    }
}
