/*
 * Asks the ConnectivityMonitor to register its network callback each time it is invoked.
 */
package app.settings

import app.network.ConnectivityMonitor

class NetworkCallbackRegistrar(
    private val networkConnection: ConnectivityMonitor
) : Function0<Unit> {
    override operator fun invoke() {
        networkConnection.registerNetworkCallback()
    }
}
