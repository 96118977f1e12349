package anchors

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.HorizontalAnchorable

/** Links a horizontal anchor of a child to another, as the compiled screens call it. */
object HorizontalAnchors {
    /** Bit 2 of mask marks margin as omitted, which makes it 0; the gone margin is always 0. */
    @JvmStatic
    fun linkTo(scope: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, mask: Int) {
        val actualMargin = if ((mask and 2) != 0) 0f else margin
        scope.linkTo(anchor, actualMargin.dp, 0.dp)
    }
}
