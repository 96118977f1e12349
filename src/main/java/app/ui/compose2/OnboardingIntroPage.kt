/*
 * Shows a centred title above a spinner, taking the title from the view model's personalize state
 * so that the text recomposes whenever that state changes.
 */
package app.ui.compose2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import onboarding5.OnboardingViewModel

object OnboardingIntroPage {

    /** The post sign-up's personalize page: its title, while the selection is sent. */
    @Composable
    fun OnboardingIntro() {
        // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so
        // recompositions reuse one view model.
        val viewModel: OnboardingViewModel = hiltViewModel()
        // Without an initial value this needs a StateFlow, whose current value is shown first.
        val personalize by viewModel.personalizeState.collectAsState()
        Column(
            Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(personalize.onboardingPersonalize.title, fontSize = 18.sp)
            // With no progress given, the indicator spins indefinitely.
            CircularProgressIndicator(Modifier.padding(16.dp))
        }
    }
}
