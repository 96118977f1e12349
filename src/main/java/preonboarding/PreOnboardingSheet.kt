/*
 * Shows the first-start welcome and handles its one button. Tapping it starts one coroutine in the
 * composition's scope. That coroutine reaches the app's dependency graph through the application
 * context and marks the pre-onboarding as done. It then sets the main view model's backing state
 * and navigates to the login onboarding destination. The steps run in that order, and the scope is
 * cancelled if the sheet leaves the composition.
 */
package preonboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.di.ServiceGraph
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.R
import com.ldf.tele7.ui.MainViewModel
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch

/**
 * The first start's welcome: its title, text and start button. The button keeps the
 * pre-onboarding as passed (the splash then skips it) and opens the onboarding, whose first form is
 * its sign-in (its skip goes on to the steps, then the register).
 */
@Composable
fun PreOnboardingSheet(viewModel: MainViewModel) {
    val context = LocalContext.current
    // The scope belongs to this composition, so a tap that is still running stops with it.
    val scope = rememberCoroutineScope()
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.pre_onboarding_title), color = Color.White, fontSize = 22.sp)
        Text(stringResource(R.string.pre_onboarding_text), color = Color.LightGray, fontSize = 16.sp)
        Button(
            onClick = {
                scope.launch {
                    // The application context must implement GeneratedComponentManager, and its
                    // component must be a ServiceGraph. If either is not true, the casts throw
                    // inside the launched coroutine and nothing after them runs.
                    val graph = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
                    // The pre-onboarding flag is written with true before the view model's state
                    // or the navigation changes.
                    graph.get(SetPreOnboardingState::class.java)(true)
                    viewModel.backingState.value = true
                    // Navigation comes last, so it only happens after both writes above have run
                    // in this coroutine.
                    viewModel.navigator.navigate(R.id.loginOnboarding)
                }
            },
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.pre_onboarding_start))
        }
    }
}
