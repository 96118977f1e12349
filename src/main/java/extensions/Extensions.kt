package extensions

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ldf.tele7.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// The view, window and flow helpers that the screens call as extensions.

/** Gives the navigation bar the theme's dark colour (specific_dark). */
fun Activity.setTransparentNavigationBar() {
    // With a null theme, theme attributes inside the colour resource are not resolved against the
    // activity theme.
    window.navigationBarColor = resources.getColor(R.color.specific_dark, null)
}

fun Activity.setStatusBarColorRes(statusBarColorRes: Int) {
    // The colour is read with a null theme, the same as for the navigation bar.
    window.statusBarColor = resources.getColor(statusBarColorRes, null)
}

/**
 * Collects the flow while the fragment's view lives, handing each value to f (whatever f returns
 * is dropped, so the screens' shared observers (Any?) -> Any? fit). Nothing is collected when the
 * fragment has no view or is being removed.
 */
fun <T> Fragment.collectInViewLifecycle(flow: Flow<T>, f: (T) -> Any?) {
    if (activity != null && !isRemoving && !isDetached && isAdded && view != null) {
        // The scope is derived from viewLifecycleOwner rather than from the fragment itself.
        viewLifecycleOwner.lifecycleScope.launch {
            flow.collect { f(it) }
        }
    }
}

/** Shows the view, or removes it from the layout. */
fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

/** A dimension in whole pixels; a nonzero dimension never yields 0. */
fun Context.getDimensionPixelSize2(resId: Int): Int = resources.getDimensionPixelSize(resId)

/** A float dimension (an item of type dimen and format float), such as an alpha. */
fun Context.getDimensionFloat(resId: Int): Float = androidx.core.content.res.ResourcesCompat.getFloat(resources, resId)
