/*
 * Runs navigation event collection only while the activity is at least STARTED, and creates a
 * fresh NavigationCollector each time collection restarts.
 */
package navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.app.FragmentActivity

internal class LifecycleNavigationCollector(
    private val flow: NavigationHandler,
    private val fragment: FragmentActivity,
    private val owner: Navigator
){

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            NavigationCollector(flow, fragment, owner).invoke()
        }
    }

}
