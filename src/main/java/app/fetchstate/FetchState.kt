package app.fetchstate

/**
 * The states that the offline TV grid fetch emits, in order: [Loading] first, then [Online] or
 * [Failure] for the remote call (Loading again while offline), then [Success] or [Failure] for
 * the grid restored into the cache.
 */
sealed interface FetchState

object Loading : FetchState

object Online : FetchState

object Success : FetchState

object Failure : FetchState
