@file:OptIn(ExperimentalMaterial3Api::class)

package app.compose.lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlinx.coroutines.CoroutineScope

/**
 * Each invocation shows the tooltip once (state.show()).
 */
class ActionRunner(val state: TooltipState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        state.show()
    }
}
