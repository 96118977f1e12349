/*
 * Runs searchNewsCall for the key on defaultDispatcher, with networkWrapper as receiver.
 */
package app.account3

import kotlinx.coroutines.withContext

suspend fun CatalogDependencies.loadSearchNews(key: String) = networkWrapper.run { withContext(defaultDispatcher) { searchNewsCall(this@loadSearchNews, key) } }
