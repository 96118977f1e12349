/*
 * Collects the grid view model's date stream into a mode-1 TvGridStateCollector while the
 * fragment's view is at least started, and restarts the collection each time the view starts
 * again.
 */
package app.tvgrid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment

class DateEventObserver(
    private val fragment: TvGridFragment
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.tvGridViewModel.stateDate.collect(
                TvGridStateCollector(fragment, 1)
            )
        }
    }
}
