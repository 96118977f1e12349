/*
 * Checks that ConnectivityMonitor reports online from Robolectric's default active network at
 * construction and then follows its network callback: onLost turns it offline and onAvailable
 * turns it online again.
 */
package app.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
class ConnectivityMonitorTest {

    @Test
    fun onlineFromTheActiveNetworkUntilTheCallbackReportsItLost() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val monitor = ConnectivityMonitor(RuntimeEnvironment.getApplication(), scope)
        assertTrue(monitor.isOnline)
        // Registered first, then the callback is invoked directly instead of waiting for the
        // system to call it.
        monitor.registerNetworkCallback()
        monitor.networkCallback.onLost(ShadowNetwork.newInstance(1))
        assertFalse(monitor.isOnline)
        monitor.networkCallback.onAvailable(ShadowNetwork.newInstance(1))
        assertTrue(monitor.isOnline)
        scope.cancel()
    }
}
