/*
 * Stand-in for a shrunk internal of Room (internal in the served library, so not reachable from
 * here): the client that hears other processes' table changes, with the invalidation tracker's
 * observers that it tells of them.
 */
package database

class ReadSuspendable(val tracker: Tracker) {
    class Tracker {
        val observers: MutableMap<Any, ObserverWrapper> = LinkedHashMap()
    }

    fun interface ObserverWrapper {
        fun onTablesInvalidated(tables: Array<String>)
    }
}
