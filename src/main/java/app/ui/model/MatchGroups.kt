/*
 * Exposes the capture groups of a regex match as a read-only collection when id is 0, where group
 * 0 is the whole match. Any other id hands size, iteration and membership to a different wrapped
 * value.
 */
package app.ui.model

import T6.w_2
import java.util.regex.Matcher

class MatchGroups(val T: Any?, val id: Int) : AbstractCollection<Any?>() {
    override val size: Int
        get() = when (id) {
            0 -> ((T as w_2).a as Matcher).groupCount() + 1
            else -> (T as n0.c_2).b
        }

    fun groupAt(index: Int): MatchedGroup? {
        val matcher = (T as w_2).a as Matcher
        val range = matcher.start(index) until matcher.end(index)
        // Matcher.start returns -1 for a group that took no part in the match, so such a group
        // yields null instead of a MatchedGroup.
        if (range.start >= 0) {
            return MatchedGroup(matcher.group(index), range)
        }
        return null
    }

    override fun iterator(): Iterator<Any?> = when (id) {
        0 -> (0..size - 1).asSequence().map { groupAt(it) }.iterator()
        else -> n0.k_2((T as n0.c_2).a, Array<n0.m>(8) { n0.n_2(2) })
    }

    override fun contains(element: Any?): Boolean = when (id) {
        0 -> if (element != null && element !is MatchedGroup) false else super.contains(element)
        else -> (T as n0.c_2).containsValue(element)
    }

    override fun isEmpty(): Boolean {
        return when (id) {
            0 -> false
            else -> super.isEmpty()
        }
    }
}
