/*
 * Bounds the forever-registered LifecycleOwnerObserver by the fragment's own lifecycle, so it
 * reacts to each view creation and destruction only between onCreate and onDestroy.
 */
package app.viewbinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ldf.tele7.ui.ViewBindingFragment
import delegate.AsyncManager

/* Registers a LifecycleOwnerObserver on the fragment's viewLifecycleOwnerLiveData
   when the fragment is created and removes it when it is destroyed. Branches on
   `kind`: 0 = AsyncManager, otherwise FragmentViewBinding. */
internal class ViewBindingLifecycleObserver(
    private val kind: Int,
    private val observer: Any,
    private val source: Any
) : DefaultLifecycleObserver {
    /**
     * For AsyncManager, `observer` holds the LifecycleOwnerObserver and `source` holds the
     * manager.
     */
    constructor(asyncManager: AsyncManager) : this(0, LifecycleOwnerObserver(0, asyncManager), asyncManager)
    /**
     * For FragmentViewBinding the roles swap: `observer` holds the binding and `source` holds the
     * LifecycleOwnerObserver, which matches the casts in both callbacks.
     */
    constructor(fvb: FragmentViewBinding<*>) : this(1, fvb, LifecycleOwnerObserver(1, fvb))

    override fun onCreate(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                // The manager's fragment must be a ViewBindingFragment, or the cast throws.
                val asyncManager = source as AsyncManager
                (asyncManager.fragment as ViewBindingFragment<*>).viewLifecycleOwnerLiveData.observeForever(observer as LifecycleOwnerObserver)
            }
            else -> {
                val fvb = observer as FragmentViewBinding<*>
                fvb.source.viewLifecycleOwnerLiveData.observeForever(source as LifecycleOwnerObserver)
            }
        }
    }

    /**
     * Removing the same instance added in onCreate stops it from keeping the manager or binding
     * reachable after destruction.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                val asyncManager = source as AsyncManager
                (asyncManager.fragment as ViewBindingFragment<*>).viewLifecycleOwnerLiveData.removeObserver(observer as LifecycleOwnerObserver)
            }
            else -> {
                val fvb = observer as FragmentViewBinding<*>
                fvb.source.viewLifecycleOwnerLiveData.removeObserver(source as LifecycleOwnerObserver)
            }
        }
    }
}
