/*
 * Describes a hover icon modifier: create builds a node holding the element's icon, and update
 * copies a changed icon into an existing node, refreshing it only while hovered.
 */
package ui.pointer

import androidx.compose.ui.node.ModifierNodeElement

internal class PointerHoverIconModifierElement(
    val icon: PointerIconType
) :
    ModifierNodeElement<PointerHoverIconModifierNode>() {

    override fun create(): PointerHoverIconModifierNode {
        return PointerHoverIconModifierNode(icon, null)
    }

    override fun update(node: PointerHoverIconModifierNode) {
        if (node.icon != icon) {
            node.icon = icon
            if (node.hovered) {
                node.refreshIcon()
            }
        }
    }

    /**
     * Hashes icon.type plus a constant false term, so elements equal by icon hash alike whenever
     * equal icons share a type.
     */
    override fun hashCode(): Int = icon.type * 31 + false.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PointerHoverIconModifierElement) {
            return false
        }
        return icon == other.icon
    }

    override fun toString(): String =
        "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=false)"
}
