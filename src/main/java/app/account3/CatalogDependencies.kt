/*
 * Bundles the dispatcher, network wrapper and search API that CatalogFetchAction passes to
 * searchProgramsCall.
 */
package app.account3

import kotlinx.coroutines.CoroutineDispatcher
import net.client.NetworkDependencies
import network.api.SearchApi

class CatalogDependencies(
	val dispatcher: CoroutineDispatcher,
	val networkWrapper: NetworkDependencies,
	val catalogDataSource: SearchApi
)
