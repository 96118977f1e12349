/*
 * Runs the search call for a token on the network wrapper's default dispatcher, handing the
 * bundled catalog dependencies to searchProgramsCall and returning its untyped result.
 */
package app.account3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CatalogFetchAction(
	private val deps: CatalogDependencies,
	private val token: String
) {
	suspend operator fun invoke(scope: CoroutineScope): Any? {
		val networkWrapper = deps.networkWrapper
		val coroutineDispatcher = networkWrapper.defaultDispatcher

		// The fetch runs on the network default dispatcher.
		return withContext(coroutineDispatcher) {
			networkWrapper.searchProgramsCall(deps, token)
		}
	}
}
