package app.network

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import app.detail.ActionCollector
import app.network2.CurrentNetwork
import app.registry.CarouselAdapter
import app.ui.common.ViewFinder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ConnectivityMonitor(
    context: Context,
    coroutineScope: CoroutineScope
) {

    /**
     * ContextCompat can return null here, so this property is nullable.
     */
    val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    val networkCallback = CarouselAdapter(this, 2)

    /**
     * Starts as offline with no Wi-Fi bars until the first update arrives.
     */
    val stateFlow: MutableStateFlow<CurrentNetwork> = MutableStateFlow(CurrentNetwork(
        isUsingWiFi = false,
        wiFiBars = null,
        hasInternetConnection = false,
        hasInternetConnectionThrottled = false,
    ))
    var isOnline: Boolean = ViewFinder.isOnline(stateFlow.value, null)

    init {
        // Observes the network state for the lifetime of the scope.
        coroutineScope.launch {
            // StateFlow emits its current value first and may skip fast intermediate values.
            // collect never returns on its own.
            stateFlow.collect(ActionCollector(this@ConnectivityMonitor, 15))
        }

    }
}
