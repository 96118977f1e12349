/*
 * Stand-in for a shrunk internal of Room (internal in the served library): the serial executor
 * of transactions, told when one has run so it can start the next; nothing here queues
 * transactions on it, so there is none to start.
 */
package database

class SafeRunnableRunner {
    fun release() {
    }
}
