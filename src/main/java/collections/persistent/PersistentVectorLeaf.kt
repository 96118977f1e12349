/*
 * Reads a persistent vector held as a 32-way trie plus a tail array: get picks the tail or walks
 * the trie five index bits per level, and iteration delegates to TrieIterator.
 */
package collections.persistent

import collections.internal.checkElementIndex
import collections.internal.checkPositionIndex
import collections.trie.indexSegment

internal class PersistentVectorLeaf<out E>(
    val root: Array<Any?>,
    val tail: Array<Any?>,
    override val size: Int,
    val shift: Int
) : PersistentVectorBase<E>() {

    init {
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
    }

    override fun get(index: Int): E {
        checkElementIndex(index, size)
        val buffer: Array<Any?>
        // Indices past the trie part live in the tail buffer
        if (((size - 1) and 0x1f.inv()) <= index) {
            buffer = tail
        } else {
            var node = root
            var level = shift
            while (level > 0) {
                node = node[indexSegment(index, level)] as Array<Any?>
                level -= 5
            }
            buffer = node
        }
        // The low five bits pick the slot inside the leaf or tail, so with size 70, index 69 goes
        // to the tail, slot 5.
        return buffer[index and 0x1f] as E
    }

    public override fun listIterator(index: Int): ListIterator<E> {
        checkPositionIndex(index, size)
        // shift / 5 + 1 is the trie height, so shift 5 gives two levels.
        return TrieIterator(root, index, tail, size, shift / 5 + 1)
    }
}
