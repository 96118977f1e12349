package account.resetpassword

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places the item next to the uiManager reference, consoleProvider dp away, and centres it
 * vertically in the parent.
 */
class ConstraintChain(
    val uiManager: ConstrainedLayoutReference,
    val consoleProvider: Float,
    val fragmentProvider: Int,
) : (Any) -> Any {
    // Variants 0 and 2 place the item after the reference, the others place it before the reference
    override
    /**
     * Variants 1 and 3 and every unlisted value act alike. If p1 is not a ConstrainScope, the cast
     * throws ClassCastException.
     */
    operator fun invoke(p1: Any): Any = when (fragmentProvider) {

        0 -> {
            val constrain = p1 as ConstrainScope
            constrain.start.linkTo(
                uiManager.end,
                consoleProvider.dp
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
            val constrain = p1 as ConstrainScope
            constrain.end.linkTo(
                uiManager.start,
                consoleProvider.dp
            )

            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        2 -> {
            val constrain = p1 as ConstrainScope
            constrain.start.linkTo(
                uiManager.end,
                consoleProvider.dp
            )

            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        3 -> {
            val constrain = p1 as ConstrainScope
            constrain.end.linkTo(
                uiManager.start,
                consoleProvider.dp,
            )

            constrain.top.linkTo(
                constrain.parent.top
            )
            constrain.bottom.linkTo(
                constrain.parent.bottom
            )
        }

        else -> {
            val constrain = p1 as ConstrainScope
            constrain.end.linkTo(
                uiManager.start,
                consoleProvider.dp,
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
