package app.profile2

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot

/**
 * Watches one tap gesture and calls onMissed when the release falls outside a widened zone around
 * the tracked layout, or when no layout is known yet. A cancelled gesture triggers nothing.
 */
private class ScrollPositionCheck(
    private val onMissed: () -> Unit,
    private val layoutState: MutableState<LayoutCoordinates?>,
) {
    suspend fun AwaitPointerEventScope.check() {
        awaitFirstDown()
        // The Initial pass sees the release before children handle it; null means the gesture was
        // cancelled, so the check ends silently.
        val event = waitForUpOrCancellation(PointerEventPass.Initial)
        if (event != null) {
            val coordinates = layoutState.value
            val currentCoordinates = layoutState.value
            if (currentCoordinates == null) {
                onMissed.invoke()
            } else if (coordinates != null) {
                val position = event.position
                val bounds = coordinates.boundsInRoot()
                val right = bounds.right
                val rightDp = right.toDp()
                val left = bounds.left
                // Width is the layout's span, converted to dp and back to px below; for example
                // left 100 and right 300 give width 200, so releases from x -100 to 500 pass.
                val width = rightDp - left.toDp()

                // A release within one layout width beyond either side still counts as inside
                if (!(position.x >= left - width.toPx()) ||
                    !(position.x <= width.toPx() + right)
                ) {
                    onMissed.invoke()
                }
            }
        }
    }
}
