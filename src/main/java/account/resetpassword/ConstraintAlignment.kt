package account.resetpassword

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

/**
 * Centres the item vertically in the parent and pins it horizontally to one parent edge, with
 * uiManager as the margin in dp.
 */
class ConstraintAlignment(
    val uiManager: Float,
    val consoleProvider: Int,
) : (Any) -> Any {

    // Variants 0 and 2 pin the start edge to the parent's start, the others pin the end edge to the parent's end
    override
    /**
     * Any consoleProvider value other than 0, 1 or 2 behaves like 1. The result is the Unit from
     * the last linkTo, and the cast throws if p1 is not a ConstrainScope.
     */
    operator fun invoke(p1: Any): Any = when (consoleProvider) {

        0 -> {
            val constrain = p1 as ConstrainScope
            constrain.start.linkTo(
                constrain.parent.start,
                uiManager.dp
            )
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
                constrain.parent.end,
                uiManager.dp,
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
                constrain.parent.start,
                uiManager.dp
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
                constrain.parent.end,
                uiManager.dp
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
