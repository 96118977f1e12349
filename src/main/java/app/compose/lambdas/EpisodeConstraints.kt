/*
 * Constraint lambda that sizes the element using A1.x_2.m and A1.x_2.n, links constrainScope.e and
 * constrainScope.g to parent anchors with zero margin, and links constrainScope.d to
 * anchorReference and constrainScope.f to startTime.
 */
package app.compose.lambdas

import app.layout.LayoutHelpers
import app.ui.common.UiHelpers

class EpisodeConstraints(
    val anchorReference: A1.k_2,
    val viewModel: Float,
    val startTime: A1.k_2
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val constrainScope = p1 as A1.j_2
        constrainScope.c(A1.z_2(A1.x_2.m, 0))
        constrainScope.b(A1.z_2(A1.x_2.n, 0))
        val top = constrainScope.e
        val parent = constrainScope.c
        UiHelpers.linkHorizontalAnchor(top, parent.c, 0.0f, 6)
        UiHelpers.linkHorizontalAnchor(constrainScope.g, parent.e, 0.0f, 6)
        val start = constrainScope.d
        val anchor = anchorReference.d
        // viewModel is a Float used as the margin for both the start and end links.
        val margin = viewModel
        LayoutHelpers.linkVerticalAnchor(start, anchor, margin, 4)
        LayoutHelpers.linkVerticalAnchor(constrainScope.f, startTime.b, margin, 4)
        return Unit
    }
}
