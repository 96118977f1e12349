package app.account3

class ExecuteWithRetry(
	private val repository: SyncController
) {
	/**
	 * Returns whatever runWithRetry returns; this class adds no retry logic itself.
	 */
	suspend operator fun invoke() = repository.runWithRetry(NetworkCallNoArgLauncher(repository),SelroDorUpdater(repository))
}
