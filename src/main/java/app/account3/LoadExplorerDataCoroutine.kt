/*
 * Delegates to fetchExplorerData with this context on the network default dispatcher.
 */
package app.account3

import kotlinx.coroutines.withContext

internal suspend fun ExplorerContext.loadExplorerData(query: String): Any =
    withContext(networkWrapper.defaultDispatcher) {
        fetchExplorerData(networkWrapper, this@loadExplorerData, query)
    }
