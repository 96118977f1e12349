package app.ui.common

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings

/**
 * The view look-ups, state checks and lazy holders that the bindings, fragments and adapters call
 * under one name, each handing on to the real AndroidX or Kotlin call.
 */
object ViewFinder {
    /** The view with this id among the root's descendants (the root itself left out), or null. */
    @JvmStatic
    fun <T : View> findView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChild(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    /** Throws IllegalStateException with the message when the condition is false. */
    @JvmStatic
    fun checkState(condition: Boolean, message: String) = check(condition) { message }

    @JvmStatic
    fun check(condition: Boolean, message: String) = checkState(condition, message)

    @JvmStatic
    fun requireCondition(condition: Boolean, message: String) = checkState(condition, message)

    /** Asks the system to dispatch the window insets to the view again. */
    @JvmStatic
    fun requestApplyInsets(view: View) = ViewCompat.requestApplyInsets(view)

    /** A value computed on first read, guarded by a lock. */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    @JvmStatic
    fun <T> lazyValue(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)

    @JvmStatic
    fun <T> lazyBlock(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /** The view with this id among the root's descendants; throws when the layout lacks it. */
    @JvmStatic
    fun <T : View> requireView(rootView: View, id: Int): T =
        ViewBindings.findChildViewById(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
}
