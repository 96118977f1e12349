/*
 * Loads user settings through runWithRetry and hands a successful result to SelroDorUpdater.
 */
package app.account3

import net.client.SuccessResult

class ExecuteWithRetry(
	private val repository: SyncController
) {
	suspend operator fun invoke() = repository.runWithRetry({ loadUserSettings(repository) }, { if (it is SuccessResult) SelroDorUpdater(it, repository) })
}
