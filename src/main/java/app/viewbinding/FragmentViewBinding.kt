package app.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/* Delegate that lazily creates a ViewBinding for a Fragment's view and caches it;
   the cached binding is dropped (via a viewLifecycleOwnerLiveData observer) when
   the view lifecycle owner goes away. */
class FragmentViewBinding<T : ViewBinding>(val source: Fragment, private val viewBindingFactory: (View) -> T) {
    internal var binding: T? = null

    init {
        // The observer registers on fragment creation, so the delegate must be built before the
        // fragment's own onCreate.
        source.lifecycle.addObserver(ViewBindingLifecycleObserver(this))
    }

    /**
     * Returns the cached binding when there is one. Otherwise it builds one from requireView(),
     * which throws when the fragment has no view.
     */
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val viewBinding = this.binding
        if (viewBinding != null) {
            return viewBinding
        }
        // Only DESTROYED ranks below INITIALIZED, so this throws only when the view lifecycle is
        // destroyed.
        if (!(source.viewLifecycleOwner.lifecycle.currentState.compareTo(Lifecycle.State.INITIALIZED) >= 0)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed: ${source.javaClass.simpleName}")
        }
        return viewBindingFactory(thisRef.requireView()).also { this.binding = it }
    }
}
