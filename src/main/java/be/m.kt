/*
 * Holds focus-search geometry helpers and small utilities, plus an abstract class that builds the
 * j1.d_2 overrides from two index lookups supplied by subclasses. The companion's Rect helpers
 * measure how one rectangle lies relative to another in a focus direction, and isBestCandidate
 * combines overlap and gap to rank two destinations. Every direction helper accepts only
 * View.FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT or FOCUS_RIGHT and throws IllegalArgumentException for any
 * other value. The other companion functions find a FragmentActivity or a ViewParent, or wrap
 * small library calls.
 */
package be

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.View
import android.view.ViewParent
import androidx.collection.MutableScatterMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ldf.tele7.R
import com.ldf.tele7.ui.BaseBindingActivity
import i0.*
import x.a
import x.b
import x.c

/**
 * Subclasses supply only findNextFocusIndex and findPreviousFocusIndex, where -1 means no index;
 * the four overrides are built from those two.
 */
abstract class m : j1.d_2 {

    companion object {

        /**
         * Hilt's view model factory for owner, as hiltViewModel() makes it: from the activity that
         * the composition's context wraps, or null for an owner without a default factory.
         */
        @JvmStatic
        fun u(owner: ViewModelStoreOwner, composer: i0.m): ViewModelProvider.Factory? = HiltFactories.create(owner, composer)

        /**
         * Follows baseContext links while the context is a ContextWrapper and returns the first
         * FragmentActivity found, or null once a context that is not a wrapper is reached.
         */
        fun findFragmentActivity(context: Context): FragmentActivity? {
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is FragmentActivity) {
                    return ctx
                }
                ctx = ctx.baseContext
            }
            return null
        }

        /**
         * When the view has no attached parent, falls back to the view_tree_disjoint_parent tag,
         * which is used only if it holds a ViewParent; any other tag value gives null.
         */
        fun findViewParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            val tag = view.getTag(R.id.view_tree_disjoint_parent)
            if (tag is ViewParent) {
                return tag
            }
            return null
        }

        /**
         * For FOCUS_UP with source top 100, bottom 150 and dest top 0, bottom 50, the result is
         * true because 150 > 50 and 100 > 0.
         */
        fun isBeyondInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
            return when (direction) {
                View.FOCUS_UP -> (source.bottom > dest.bottom || source.top >= dest.bottom) && source.top > dest.top
                View.FOCUS_RIGHT -> (source.left < dest.left || source.right <= dest.left) && source.right < dest.right
                View.FOCUS_DOWN -> (source.top < dest.top || source.bottom <= dest.top) && source.bottom < dest.bottom
                View.FOCUS_LEFT -> (source.right > dest.right || source.left >= dest.right) && source.left > dest.left
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        fun isGestureNavigationEnabled(activity: BaseBindingActivity<*>): Boolean =
            app.ui.support.ComposeHelpers.isGestureNavigationEnabled(activity)

        /**
         * Overlapping rectangles produce a negative raw gap, which is clamped to 0: for FOCUS_UP
         * with source.top 100 and dest.bottom 120, the raw gap is -20 and 0 is returned.
         */
        fun getGapInDirection(direction: Int, source: Rect, dest: Rect): Int {
            val result = when (direction) {
                View.FOCUS_UP -> source.top - dest.bottom
                View.FOCUS_RIGHT -> dest.left - source.right
                View.FOCUS_DOWN -> dest.top - source.bottom
                View.FOCUS_LEFT -> source.left - dest.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
            return maxOf(0, result)
        }

        fun getCenterDistanceInDirection(direction: Int, source: Rect, dest: Rect): Int {
            // Compares centres on the axis perpendicular to the direction, using integer halving:
            // top 0 with height 10 gives centre 5, top 20 with height 30 gives 35, so the distance
            // is 30.
            return if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) Math.abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2)) else {
                if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) Math.abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2)) else {
                    throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
            }
        }

        fun <T> singletonSet(element: T): Set<T> {
            return java.util.Collections.singleton(element)
        }

        /**
         * Returns true when dest is preferred over candidate: dest must overlap source on the
         * perpendicular axis while candidate does not.
         */
        fun isBestCandidate(direction: Int, source: Rect, dest: Rect, candidate: Rect): Boolean {
            val overlapsDest = isOverlappingInDirection(direction, source, dest)
            if (isOverlappingInDirection(direction, source, candidate) || !overlapsDest) {
                return false
            }

            // If the candidate is not entirely past the source's leading edge, dest wins
            // immediately.
            when (direction) {
                View.FOCUS_LEFT -> { if (source.left < candidate.right) return true }
                View.FOCUS_UP -> { if (source.top < candidate.bottom) return true }
                View.FOCUS_RIGHT -> { if (source.right > candidate.left) return true }
                View.FOCUS_DOWN -> { if (source.bottom > candidate.top) return true }
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }

            // Horizontal directions stop here with true; vertical ones still compare dest's gap
            // with how far the candidate reaches.
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                val distanceDest = getGapInDirection(direction, source, dest)
                val bound = when (direction) {
                    View.FOCUS_LEFT -> source.left - candidate.left
                    View.FOCUS_UP -> source.top - candidate.top
                    View.FOCUS_RIGHT -> candidate.right - source.right
                    View.FOCUS_DOWN -> candidate.bottom - source.bottom
                    else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
                }
                // The bound is at least 1. For FOCUS_DOWN with source.bottom 100, dest.top 110 and
                // candidate.bottom 200, the gap is 10 and the bound is 100, so dest is preferred.
                if (distanceDest >= maxOf(1, bound)) {
                    return false
                }
            }
            return true
        }

        fun isOverlappingInDirection(direction: Int, source: Rect, dest: Rect): Boolean {
            return when (direction) {
                // Edges are inclusive, so rectangles that only touch count as overlapping.
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> dest.bottom >= source.top && dest.top <= source.bottom
                View.FOCUS_UP, View.FOCUS_DOWN -> dest.right >= source.left && dest.left <= source.right
                else -> throw IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.")
            }
        }

        /**
         * Throws a NullPointerException carrying the given message; returns normally for any
         * non-null value.
         */
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        fun newScatterMap(): MutableScatterMap<Any?, Any?> {
            return MutableScatterMap()
        }

        fun getDimensionPixelSize2(
            context: Context,
            resId: Int
        ): Int {
            return context.resources.getDimensionPixelSize(resId)
        }

    }


    abstract fun findNextFocusIndex(i: Int): Int

    abstract fun findPreviousFocusIndex(i: Int): Int

    /**
     * Returns the next index only if another index follows it. For example, if next(3) is 5 and
     * next(5) is -1, the result is -1.
     */
    override fun b(index: Int): Int {
        val secondIndex = findNextFocusIndex(index)
        if (secondIndex == -1) return -1
        return if (findNextFocusIndex(secondIndex) == -1) -1 else secondIndex
    }

    /**
     * c and d pass straight through to the subclass lookups, including their -1 results.
     */
    override fun c(index: Int): Int {
        return findPreviousFocusIndex(index)
    }

    override fun d(index: Int): Int {
        return findNextFocusIndex(index)
    }

    /**
     * Mirrors b in the backward direction: the previous index is returned only if one more exists
     * before it.
     */
    override fun e(index: Int): Int {
        val secondIndex = findPreviousFocusIndex(index)
        if (secondIndex == -1) return -1
        return if (findPreviousFocusIndex(secondIndex) == -1) -1 else secondIndex
    }

}
