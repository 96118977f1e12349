package navigation

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The graph's one Navigator. Calls become events, queued until the attached activity is started
 * and collects them, so a view model may navigate before the screen is shown.
 */
class NavigatorImpl : Navigator {
    private val channel = Channel<NavigationEvent>(Channel.UNLIMITED)

    internal val events: Flow<NavigationEvent> = channel.receiveAsFlow()

    override fun attach(activity: FragmentActivity, navController: NavController) {
        activity.lifecycleScope.launch {
            LifecycleNavigationCollector(NavigationHandler(navController), activity, this@NavigatorImpl).invoke()
        }
    }

    override fun navigate(destinationId: Int, args: Bundle?, options: NavOptions?) {
        channel.trySend(NavigationEvent.ToWithDirection(Destination(destinationId, args, options)))
    }

    /** Navigates to destinationId only if the graph knows it when the event is carried out. */
    fun navigateSafely(destinationId: Int, args: Bundle?) {
        channel.trySend(NavigationEvent.ToWithDirection(Destination(destinationId, args, null, safe = true)))
    }

    override fun navigate(uri: Uri, options: NavOptions?) {
        channel.trySend(NavigationEvent.ToWithDirection(Deeplink(uri, options)))
    }

    override fun navigateUp() {
        channel.trySend(NavigationEvent.Back)
    }
}
