/*
 * Reports the ConnectivityMonitor's isOnline value as it stands at each call.
 */
package app.settings

import app.network.ConnectivityMonitor

class NetworkConnectedSupplier(
    private val networkConnection: ConnectivityMonitor
) : Function0<Boolean> {
    override operator fun invoke(): Boolean = networkConnection.isOnline
}
