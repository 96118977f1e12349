/*
 * After timeoutMillis, one second, sets pendingResetCount back to zero.
 */
package app.account

import kotlinx.coroutines.delay

suspend fun resetCounterCoroutine(viewModel: AccountViewModel) {
    delay(viewModel.timeoutMillis)
    viewModel.pendingResetCount = 0
}
