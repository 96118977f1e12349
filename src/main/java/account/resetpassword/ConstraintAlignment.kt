package account.resetpassword

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centres the item vertically in the parent and pins it horizontally to one parent edge, margin
 * dp away.
 */
class ConstraintAlignment(
    val margin: Float,
    val variant: Int,
) : (Any) -> Any {

    // Variants 0 and 2 pin the start edge to the parent's start, the others pin the end edge to the parent's end
    override
    /**
     * Any variant value other than 0, 1 or 2 behaves like 1. The result is the Unit from
     * the last linkTo, and the cast throws if scope is not a ConstrainScope.
     */
    operator fun invoke(scope: Any): Any = when (variant) {

        0 -> {
            val constrain = scope as ConstrainScope
            constrain.start.linkTo(
                constrain.parent.start,
                margin.dp
            )
            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        1 -> {
            val constrain = scope as ConstrainScope
            constrain.end.linkTo(
                constrain.parent.end,
                margin.dp,
            )
            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        2 -> {
            val constrain = scope as ConstrainScope
            constrain.start.linkTo(
                constrain.parent.start,
                margin.dp
            )
            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        else -> {
            val constrain = scope as ConstrainScope
            constrain.end.linkTo(
                constrain.parent.end,
                margin.dp
            )
            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }
    }

}
