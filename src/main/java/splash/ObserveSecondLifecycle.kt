/*
 * Collects the splash view model's event flow only while the fragment's view lifecycle is STARTED,
 * and restarts collection on each return to STARTED.
 */
package splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ldf.tele7.ui.feature.splash.SplashFragment

internal class ObserveSecondLifecycle(private val fragment: SplashFragment) {

    suspend operator fun invoke() {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveSecondState(fragment).invoke()
            }
    }
}
