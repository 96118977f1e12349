/*
 * Wraps a draw lambda for DrawWithCacheNode: create builds a node with a new AnimationState, and
 * update gives an existing node the new lambda and then resets it, so its cached DrawResult is
 * rebuilt.
 */
package app.ui.modifier

import app.draw.DrawResult
import app.ui.common.ModifierNodeElement

internal class DrawWithCacheElement(
    val onDraw: AnimationState.() -> DrawResult
) :
    ModifierNodeElement<DrawWithCacheNode>() {

    override fun create(): DrawWithCacheNode {
        return DrawWithCacheNode(AnimationState(), onDraw)
    }

    override fun update(node: DrawWithCacheNode) {
        node.onDraw = onDraw
        node.reset()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawWithCacheElement) return false

        // Two elements are equal only when both hold the same lambda instance.
        return onDraw === other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

}
