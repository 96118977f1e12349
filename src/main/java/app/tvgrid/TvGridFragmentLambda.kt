/*
 * Serves as a no-argument factory whose result is chosen by index. Indexes 0 to 2 build the
 * timeline adapter, the all-day adapter and the grid controller, wiring each to another lambda of
 * this file or of TvGridDateLambda. Indexes 3 and above are the adapters' load-more callbacks and
 * return Unit.
 */
package app.tvgrid

import app.tvgrid3.TvGridAdapter
import app.tvgrid3.TvGridAllDayAdapter
import app.ui.binding.FragmentTvGridBinding
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment

class TvGridFragmentLambda(
    private val fragment: TvGridFragment,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> TvGridAdapter(TvGridFragmentLambda(fragment, 3))

            1 -> TvGridAllDayAdapter(fragment.resourcesProvider, TvGridFragmentLambda(fragment, 4))

            2 -> TvGridController(
                (fragment.binding as FragmentTvGridBinding).layoutTvGrid,
                fragment.tvGridViewModel,
                fragment.layoutTvGridSimple,
                fragment.layoutTvGridAllDay,
                fragment.resourcesProvider,
                TvGridDateLambda(fragment, 1),
            )

            3 -> {
                // Loads the next page when the grid needs more data
                val viewModel = fragment.tvGridViewModel
                val tvGridState = viewModel.tvGridState
                if (tvGridState != null && viewModel.needsReload(tvGridState)) {
                    // needsReload stops once reloadCount equals totalPages. With totalPages 3 and
                    // the start value 1, at most two pages are asked for before a manual reload
                    // resets the count.
                    viewModel.reloadCount++
                    viewModel.reload(false)
                }
                Unit
            }

            else -> {
                val viewModel = fragment.tvGridViewModel
                val tvGridState = viewModel.tvGridState
                if (tvGridState != null && viewModel.needsReload(tvGridState)) {
                    viewModel.reloadCount++
                    viewModel.reload(false)
                }
                Unit
            }
        }
}
