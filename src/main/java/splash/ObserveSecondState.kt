/*
 * Feeds the view model's event flow into a kind 1 SplashStateCollector; collect never returns
 * normally, so invoke returns Nothing.
 */
package splash

import com.ldf.tele7.ui.feature.splash.SplashFragment

internal class ObserveSecondState(private val fragment: SplashFragment) {

     suspend operator fun invoke() : Nothing {
        val event = fragment.viewModel.event
        event.collect(SplashStateCollector(fragment, 1))
    }
}
