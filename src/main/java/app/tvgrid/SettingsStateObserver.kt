/*
 * While the fragment's view is started, collects the grid loading state into a CaseCollector built
 * with case 12, the fragment and selectedRef, so the caller and the collector hold the same
 * mutable reference.
 */
package app.tvgrid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.article.CaseCollector
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import kotlin.jvm.internal.Ref

class SettingsStateObserver(
    private val fragment: TvGridFragment,
    private val selectedRef: Ref.ObjectRef<Any?>
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.tvGridViewModel.loadingStateFlow.collect(
                CaseCollector(12, fragment, selectedRef)
            )
        }
    }
}
