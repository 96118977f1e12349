/*
 * Wraps a ContentDrawScope lambda for OnDrawNode: create sets it on a new node, and update only
 * swaps it on an existing node, with nothing reset here. Two elements are equal only when they
 * share the same lambda instance.
 */
package app.ui.modifier

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.ModifierNodeElement

internal class OnDrawElement(
    val onDraw: ContentDrawScope.() -> Unit
) : ModifierNodeElement<OnDrawNode>() {

    override fun create(): OnDrawNode {
        return OnDrawNode().also {
            it.onDraw = onDraw
        }
    }

    override fun update(node: OnDrawNode) {
        node.onDraw = onDraw
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnDrawElement) return false

        return onDraw === other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

}
