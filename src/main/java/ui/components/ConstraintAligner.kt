/*
 * Supplies constraint blocks for a ConstrainScope. Mode 0 links the top, start and end edges to
 * the parent, and every other mode links start, end and bottom. HEADER and BOTTOM are shared
 * instances, so callers can hand out the same object on every pass instead of allocating a new
 * block.
 */
package ui.components

import anchors.HorizontalAnchors
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.compose2.ComposeScreens

class ConstraintAligner(val mode: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        // Only 0 is tested, so BOTTOM's 1 and any other value take the second branch.
        when (mode) {
            0 -> {
                // Top, start and end to the parent
                val top = scope.top
                val parent = scope.parent
                HorizontalAnchors.linkTo(top, parent.top, 0.0f, 6)
                ComposeScreens.linkToAnchor(scope.start, parent.start, 0.0f, 6)
                ComposeScreens.linkToAnchor(scope.end, parent.end, 0.0f, 6)
            }
            else -> {
                // Start, end and bottom to the parent
                val start = scope.start
                val parent = scope.parent
                ComposeScreens.linkToAnchor(start, parent.start, 0.0f, 6)
                ComposeScreens.linkToAnchor(scope.end, parent.end, 0.0f, 6)
                HorizontalAnchors.linkTo(scope.bottom, parent.bottom, 0.0f, 6)
            }
        }
    }

    companion object {
        @JvmField
        val HEADER = ConstraintAligner(0)

        @JvmField
        val BOTTOM = ConstraintAligner(1)
    }
}
