package ui.components

import anchors.HorizontalAnchors
import links.VerticalAnchors

/**
 * Mode 0 pins top, start and end; every other mode pins start, end and bottom. The instances hold
 * no state, so HEADER and BOTTOM are shared by every caller.
 */
class ConstraintAligner(val mode: Int) : Function1<A1.j_2, Unit> {
    override fun invoke(scope: A1.j_2) {
        when (mode) {
            0 -> {
                // Top, start and end to the parent
                val top = scope.e
                val parent = scope.c
                HorizontalAnchors.linkTo(top, parent.c, 0.0f, 6)
                VerticalAnchors.linkTo(scope.f, parent.d, 0.0f, 6)
                VerticalAnchors.linkTo(scope.d, parent.b, 0.0f, 6)
            }
            else -> {
                // Start, end and bottom to the parent
                val start = scope.f
                val parent = scope.c
                VerticalAnchors.linkTo(start, parent.d, 0.0f, 6)
                VerticalAnchors.linkTo(scope.d, parent.b, 0.0f, 6)
                HorizontalAnchors.linkTo(scope.g, parent.e, 0.0f, 6)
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
