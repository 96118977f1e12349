package app.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Drops the cached binding when the fragment's view is destroyed. */
internal class ViewLifecycleObserver(private val fvb: FragmentViewBinding<*>) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fvb.binding = null
    }
}
