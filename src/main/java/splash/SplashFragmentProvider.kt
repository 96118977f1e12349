/*
 * Supplies an activity-scoped value chosen by selector: 0 gives the view model store, 1 the
 * creation extras, 2 the provider factory, and any other value the fragment itself.
 */
package splash

import com.ldf.tele7.ui.feature.splash.SplashFragment

internal class SplashFragmentProvider(private val fragment: SplashFragment,
                                      private val selector: Int): () -> Any?
{
    override fun invoke(): Any? {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return when(selector) {
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            0 -> return fragment.requireActivity().viewModelStore
            else -> fragment
        }
    }

}
