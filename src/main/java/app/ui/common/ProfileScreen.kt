/*
 * Lays out a column that fills the screen: the user-information form in a box weighted to take the
 * height left over, and a full-width button below it. The form and the button receive the same
 * onClickListener from one button model. That model is built from the onboarding view model with a
 * callback that calls proceedToNextPage, and the button shows the model's text.
 */
package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.profile2.ProfileViewModel
import com.ldf.tele7.ui.feature.account.steps.UserInfoStepsContent
import onboarding5.OnboardingViewModel

/**
 * The post sign-up's last page: the user-information form, whose save goes on as the page's
 * button does, and that button, which ends the flow.
 */
@Composable
fun ProfileScreen() {
    val viewModel: OnboardingViewModel = hiltViewModel()
    val profile: ProfileViewModel = hiltViewModel()
    // Keyed on viewModel, so the button model and its listener are kept across recompositions and
    // rebuilt only for a different view model instance.
    val button = remember(viewModel) {
        viewModel.onboardingUserInformationTopBarUiMapper(false) { viewModel.proceedToNextPage() }
    }
    Column(Modifier.fillMaxSize()) {
        Box(Modifier.weight(1f)) { UserInfoStepsContent(profile, button.onClickListener) }
        Button(onClick = button.onClickListener, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(button.text)
        }
    }
}
