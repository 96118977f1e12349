/*
 * Membership predicate over a collection: mode 0 tests the value itself, while any other mode
 * tests the transition name of an entry's View value.
 */
package collections.persistent

import androidx.core.view.ViewCompat
import android.view.View

private class CollectionFilterFunction(
    val mode: Int,
    val collection: Collection<Any?>
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> collection.contains(value)
            else -> {
                // Nonzero modes need a Map.Entry whose value is a View, or these casts throw.
                val entry = value as Map.Entry<*, *>
                val transitionName = ViewCompat.getTransitionName(entry.value as View)


                collection.contains(transitionName)
            }
        }
    }
}
