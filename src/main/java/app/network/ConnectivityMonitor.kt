package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import androidx.core.content.ContextCompat
import app.network2.CurrentNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ConnectivityMonitor(
    context: Context,
    coroutineScope: CoroutineScope
) {

    /**
     * ContextCompat can return null here, so this property is nullable.
     */
    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    /** Reports each change of the default network into [stateFlow]. */
    val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) =
            stateFlow.update { it.copy(isListening = true, isAvailable = true) }

        override fun onLost(network: Network) =
            stateFlow.update { it.copy(isListening = true, isAvailable = false, networkCapabilities = null) }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) =
            stateFlow.update { it.copy(isListening = true, networkCapabilities = networkCapabilities) }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) =
            stateFlow.update { it.copy(isListening = true, isBlocked = blocked) }
    }

    /**
     * Starts as offline and not listening until the first update arrives.
     */
    val stateFlow: MutableStateFlow<CurrentNetwork> = MutableStateFlow(CurrentNetwork(
        isListening = false,
        networkCapabilities = null,
        isAvailable = false,
        isBlocked = false,
    ))
    var isOnline: Boolean = isOnline(stateFlow.value, null)

    init {
        // Observes the network state for the lifetime of the scope.
        coroutineScope.launch {
            // StateFlow emits its current value first and may skip fast intermediate values.
            // collect never returns on its own. A null connectivityManager passes null network info.
            stateFlow.collect { isOnline = isOnline(it, connectivityManager?.activeNetworkInfo) }
        }

    }

    fun registerNetworkCallback() {
        connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    /** Once the callback reports, its state decides; before that, the active network's. */
    private fun isOnline(network: CurrentNetwork, info: NetworkInfo?): Boolean =
        if (network.isListening) network.isAvailable && !network.isBlocked else info?.isConnected == true
}
