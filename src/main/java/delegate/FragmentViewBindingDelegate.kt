package delegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.viewbinding.ViewBindingLifecycleObserver
import kotlin.reflect.KProperty

/**
 * The view binding of a ViewBindingFragment: built from the fragment's view on first read, kept
 * until the view lifecycle owner goes away (ViewBindingLifecycleObserver clears value).
 */
class FragmentViewBindingDelegate<T : ViewBinding>(val fragment: Fragment, private val viewBindingFactory: (View) -> T) {
    var value: T? = null

    init {
        fragment.lifecycle.addObserver(ViewBindingLifecycleObserver(this))
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        value?.let { return it }
        check(fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when Fragment views are destroyed: ${fragment.javaClass.simpleName}"
        }
        return viewBindingFactory(thisRef.requireView()).also { value = it }
    }
}

/** The delegate under the name that the lifecycle observers use. */
typealias AsyncManager = FragmentViewBindingDelegate<*>
