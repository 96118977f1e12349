/*
 * Reads the store's current state on the store's own coroutine context and emits its value, then
 * follows the in-memory cache flow until the store reaches its final state. A read error is
 * rethrown to the collector, whether it is present at the start or arrives later. An uninitialized
 * start state is treated as an internal error.
 */
package app.datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

class SettingsFlowCollector(private val store: StateStore) {
    suspend fun collectSettings(collector: FlowCollector<Any?>) {
        val startState = withContext(store.scope.coroutineContext) { store.readState() }
        // If the store is already final, nothing is emitted and the cache flow is never collected.
        when (startState) {
            is StoreData<*> -> collector.emit(startState.value)
            is StoreUninitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            is StoreReadException -> throw startState.error
            is StoreFinal -> return
        }
        // Follow the in-memory state after the start value until the store is closed
        collector.emitAll(
            store.inMemoryCache.flow
                .takeWhile { it !is StoreFinal }
                .dropWhile { it == startState }
                .map { if (it is StoreReadException) throw it.error else (it as StoreData<*>).value }
        )
    }
}
