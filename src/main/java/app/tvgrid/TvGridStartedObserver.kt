/*
 * While the fragment's view is started, routes gender selection filter events into a mode-0
 * TvGridStateCollector, which applies the selected genders to the grid view model.
 */
package app.tvgrid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment

class TvGridStartedObserver(
    private val fragment: TvGridFragment
) {
    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.genderSelectionViewModel.filterEventsFlow.collect(
                TvGridStateCollector(fragment, 0)
            )
        }
    }
}
