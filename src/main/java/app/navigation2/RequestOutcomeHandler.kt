/*
 * Suspends on snackbarHostState.a with an E2_2 built from message, actionLabel and duration, then
 * runs onDismissed or onActionPerformed depending on the result's ordinal.
 */
package app.navigation2

import app.ui.compose3.E2_2
import app.ui.compose3.G2_2
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a snackbar and runs the callback matching the result.
 */
class RequestOutcomeHandler(
    val snackbarHostState: G2_2,
    val message: String,
    val actionLabel: String,
    val duration: Int,
    val onActionPerformed: () -> Unit,
    val onDismissed: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = snackbarHostState.a(E2_2(message, actionLabel, duration))
        // Matching on ordinal ties each callback to declaration order, so reordering the result's
        // constants would swap them; any ordinal other than 0 or 1 throws.
        when (result.ordinal) {
            0 -> onDismissed()
            1 -> onActionPerformed()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
