package factories

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Hilt's fragment ViewModel factory: the graph's factory for the ViewModels it knows, the given
 * default factory for the others. The injected fragments call it under several names.
 */
object DimenUtils {
    @JvmStatic
    fun createHiltFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(fragment, delegate)

    @JvmStatic
    fun hiltFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = createHiltFactory(fragment, delegate)

    @JvmStatic
    fun fragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = createHiltFactory(fragment, delegate)

    @JvmStatic
    fun wrapFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = createHiltFactory(fragment, delegate)

    @JvmStatic
    fun wrapViewModelFactory(fragment: Fragment, delegate: ViewModelProvider.Factory) = createHiltFactory(fragment, delegate)
}
