/*
 * Applies a constraint block that fixes the start and top margins to offset, links end and bottom
 * to the parent, ties the start anchor to anchorRef's start and the end anchor to the parent's
 * start, then appends a SideConstraint.
 */
package app.compose.lambdas

import app.factory.ConstraintScope
import app.factory.ConstraintSide
import app.factory.DimensionSpec
import app.factory.FixedSize
import app.factory.SideConstraint
import app.reflect.AppUtils
import app.ui.compose2.ComposeScreens
import app.factory.ConstrainedReference

internal class ConstrainAlignment(
    private val offset: Float,
    private val anchorRef: ConstrainedReference,
    private val isEnd: Boolean
) : (ConstraintScope) -> Unit
{ override fun invoke(scope: ConstraintScope) {
    scope.start(DimensionSpec(FixedSize(offset, 0), 0))
    scope.top(DimensionSpec(FixedSize(offset, 0), 0))
    val end = scope.end
    val anchorState = scope.parent
    AppUtils.addAnchorConstraint(end, anchorState.end)
    AppUtils.addAnchorConstraint(scope.bottom, anchorState.bottom)
    ComposeScreens.addAnchor(scope.startAnchor, anchorRef.start)
    ComposeScreens.addAnchor(scope.endAnchor, anchorState.start)
    // isEnd true attaches the SideConstraint to END, false to START.
    val side = if (isEnd) ConstraintSide.END else ConstraintSide.START
    scope.constraints.add(SideConstraint(0, scope, side))
}
   }
