package app.dallevex

import coroutine.a0_2
import com.ldf.tele7.ui.component.xml.Search
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment

/**
 * Collects the search view's text-change stream and forwards each value to
 * [DalleVexFragment.onSearchTextChanged].
 */
internal class SearchTextCollector(
    private val search: Search,
    private val fragment: DalleVexFragment
) {
    /**
     * Suspends until the stream ends or the calling coroutine is cancelled; values reach the
     * fragment in order.
     */
    suspend fun collect() {
        a0_2.j(search.getTextChangedListener())
            .collect { s -> fragment.onSearchTextChanged(s) }
    }
}
