package account.resetpassword

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the item next to the reference, margin dp away, and centres it
 * vertically in the parent.
 */
class ConstraintChain(
    val reference: ConstrainedLayoutReference,
    val margin: Float,
    val variant: Int,
) : (Any) -> Any {
    // Variants 0 and 2 place the item after the reference, the others place it before the reference
    override
    /**
     * Variants 1 and 3 and every unlisted value act alike. If scope is not a ConstrainScope, the cast
     * throws ClassCastException.
     */
    operator fun invoke(scope: Any): Any = when (variant) {

        0 -> {
            val constrain = scope as ConstrainScope
            constrain.start.linkTo(
                reference.end,
                margin.dp
            )

            // Linking both top and bottom to the parent centres the item vertically. Linking only
            // one would pin it to that edge.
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
                reference.start,
                margin.dp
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
                reference.end,
                margin.dp
            )

            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        3 -> {
            val constrain = scope as ConstrainScope
            constrain.end.linkTo(
                reference.start,
                margin.dp,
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
                reference.start,
                margin.dp,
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
