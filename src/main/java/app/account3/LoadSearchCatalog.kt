/*
 * Runs searchCatalogCall for the key on defaultDispatcher, with networkWrapper as receiver.
 */
package app.account3

import kotlinx.coroutines.withContext

suspend fun CatalogDependencies.loadSearchCatalog(key: String) = networkWrapper.run { withContext(defaultDispatcher) { searchCatalogCall(this@loadSearchCatalog, key) } }
