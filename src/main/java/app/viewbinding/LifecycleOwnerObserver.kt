package app.viewbinding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import delegate.AsyncManager

/* Observer of a Fragment's view lifecycle owner, shared by AsyncManager (kind 0)
   and FragmentViewBinding (any other kind). */
internal class LifecycleOwnerObserver(
    private val kind: Int,
    private val target: Any
) : Observer<LifecycleOwner?> {
    /**
     * A null owner means the fragment's view has been destroyed; viewLifecycleOwnerLiveData emits
     * null at that point.
     */
    override fun onChanged(owner: LifecycleOwner?) {
        when (kind) {
            0 -> {
                /* AsyncManager.value is cleared once the view lifecycle owner is gone */
                val mgr = target as AsyncManager
                if (owner == null) {
                    // Only a null owner resets value; a new non-null owner leaves it untouched.
                    mgr.value = null
                }
            }
            else -> {
                /* FragmentViewBinding.binding is dropped when the view is gone, else the new view lifecycle is observed */
                val fvb = target as FragmentViewBinding<*>
                // Dropping the binding here makes the next getValue build a fresh one for the new
                // view.
                if (owner == null) {
                    fvb.binding = null
                } else {
                    owner.lifecycle.addObserver(ViewLifecycleObserver(fvb))
                }
            }
        }
    }
}
