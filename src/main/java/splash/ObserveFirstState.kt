/*
 * Feeds the view model's uiState into a kind 0 SplashStateCollector; collect never returns
 * normally, so invoke returns Nothing.
 */
package splash

import com.ldf.tele7.ui.feature.splash.SplashFragment

internal class ObserveFirstState(private val fragment: SplashFragment) {
    suspend operator fun invoke() : Nothing {
        val uiState = fragment.viewModel.uiState
        uiState.collect(SplashStateCollector(fragment, 0))
    }
}
