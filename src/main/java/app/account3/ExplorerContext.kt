/*
 * Holds the dispatcher, network dependencies and explorer API used by the explorer fetch
 * functions.
 */
package app.account3

import kotlinx.coroutines.CoroutineDispatcher
import network.api.ExplorerApi
import net.client.NetworkDependencies

class ExplorerContext(
    val dispatcher: CoroutineDispatcher,
    val networkWrapper: NetworkDependencies,
    val explorerDataSource: ExplorerApi
)
