/*
 * Sets Compose constraints as a function value: mode 0 pins the element to the parent's top, and
 * any other mode pins it to the bottom. In both cases start and end are linked so the element is
 * centred horizontally.
 */
package app.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

class ConstraintAlignment(private val mode: Int) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {

        scope.apply {
            when (mode) {
                0 -> {
                    top.linkTo(scope.parent.top)
                    end.linkTo(scope.parent.end)
                    start.linkTo(scope.parent.start)
                }
                else -> {
                    end.linkTo(scope.parent.end)
                    start.linkTo(scope.parent.start)
                    bottom.linkTo(scope.parent.bottom)
                }
            }
        }
    }
}
