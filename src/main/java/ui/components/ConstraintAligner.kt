package ui.components

import anchors.HorizontalAnchors
import A1.b
import A1.c
import A1.d
import A1.e
import A1.f
import A1.g
import androidx.constraintlayout.compose.ConstrainScope
import app.ui.compose2.ComposeScreens

/**
 * Mode 0 pins top, start and end; every other mode pins start, end and bottom. The instances hold
 * no state, so HEADER and BOTTOM are shared by every caller.
 */
class ConstraintAligner(val mode: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        when (mode) {
            0 -> {
                // Top, start and end to the parent
                val top = scope.e
                val parent = scope.c
                HorizontalAnchors.linkTo(top, parent.c, 0.0f, 6)
                ComposeScreens.linkToAnchor(scope.f, parent.d, 0.0f, 6)
                ComposeScreens.linkToAnchor(scope.d, parent.b, 0.0f, 6)
            }
            else -> {
                // Start, end and bottom to the parent
                val start = scope.f
                val parent = scope.c
                ComposeScreens.linkToAnchor(start, parent.d, 0.0f, 6)
                ComposeScreens.linkToAnchor(scope.d, parent.b, 0.0f, 6)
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
