package app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import onboarding5.OnboardingViewModel

/** The post sign-up's last page: its user-information button ends the flow. */
@Composable
fun ProfileScreen() {
    val viewModel: OnboardingViewModel = hiltViewModel()
    val button = remember(viewModel) {
        viewModel.onboardingUserInformationTopBarUiMapper(false) { viewModel.proceedToNextPage() }
    }
    Box(Modifier.fillMaxSize()) {
        Button(onClick = button.onClickListener, modifier = Modifier.fillMaxWidth().padding(16.dp).align(Alignment.BottomCenter)) {
            Text(button.text)
        }
    }
}
