package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

/** The binders' look-up of a view among the root's descendants, from AndroidX ViewBindings. */
object ViewBindingHelper {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
