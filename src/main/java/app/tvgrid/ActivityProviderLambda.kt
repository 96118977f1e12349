package app.tvgrid

import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment

// Modes 0-5 supply the activity's view model store, creation extras and factory; any other mode the fragment
class ActivityProviderLambda(
    private val fragment: TvGridFragment,
    private val mode: Int
) : () -> Any {
    /**
     * Modes 3-5 return the same objects as modes 0-2. requireActivity throws an
     * IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): Any = when (mode) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3 -> fragment.requireActivity().viewModelStore
        4 -> fragment.requireActivity().defaultViewModelCreationExtras
        5 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
