/*
 * Renders the account screen from the view model's userUiState: a back row with the title, then
 * either a spinner or the account body once the state is an AccountSuccess. AccountContent uses
 * whether the user is null to choose between the signed-in header with the bookmark card and the
 * sign-in and register buttons. It then draws each menu section, a sign-out button only for a
 * signed-in user, and the version. Navigation goes through viewModel.modalNavigator with
 * destination ids, and sign-out runs googleSignOutCoroutine in a scope remembered by the
 * composition.
 */
package account

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import app.account.AccountViewModel
import app.account.googleSignOutCoroutine
import app.ui2.AccountSectionCard
import app.account2.AccountSuccess
import app.ui2.AccountBookmarksCard
import com.bumptech.glide.d_2
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.launch
import managers.ComponentManager

/** The account screen's content, as AccountFragment sets it on its compose view. */
object AccountComposables {
    @JvmField
    val content: @Composable () -> Unit = { d_2.b { AccountScreen() } }
}

/**
 * The account screen: the signed-in user (or the sign-in and register actions), the bookmark
 * counts, the menu sections with their entries, the sign-out and the version.
 */
@Composable
fun AccountScreen(viewModel: AccountViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen each time userUiState emits a new value.
    val state by viewModel.userUiState.collectAsState()
    // With no dispatcher owner in the composition this is null, and the back button then does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { backDispatcher?.onBackPressed() }) {
                Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = Color.White)
            }
            Text(stringResource(R.string.account_title), color = Color.White, fontSize = 18.sp)
        }
        // Binding state to current lets the smart cast to AccountSuccess work, which a delegated
        // property does not allow; every other state shows the centred spinner.
        when (val current = state) {
            is AccountSuccess -> AccountContent(current, viewModel)
            else -> Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

@Composable
private fun AccountContent(account: AccountSuccess, viewModel: AccountViewModel) {
    // The cast throws if the found activity is not a FragmentActivity; the activity goes to the
    // section cards and to sign-out.
    val activity = ComponentManager.findActivity(LocalContext.current) as FragmentActivity
    // The scope belongs to this composition, so a sign-out still running is cancelled when
    // AccountContent leaves it.
    val scope = rememberCoroutineScope()
    val user = account.user
    // The same null check on user decides whether the sign-out button appears further down.
    if (user != null) {
        Row(
            Modifier.fillMaxWidth().clickable { viewModel.modalNavigator.navigate(R.id.editUser) }.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(user.displayInitials, color = Color.White, fontSize = 22.sp)
            Text(user.displayName, color = Color.White, fontSize = 18.sp, modifier = Modifier.padding(start = 16.dp))
        }
        // AccountBookmarksCard builds the Column's content lambda from the two counts and a new
        // ArrayList of the last favourite programs.
        Column(content = AccountBookmarksCard(account.programsCount, viewModel, ArrayList(account.lastThreeFavoriteProgram), account.articlesCount))
    } else {
        Row(Modifier.padding(16.dp)) {
            // Each button passes its flow under SigningFlow.KEY, so the login and register
            // destinations know which flow to start.
            TextButton(onClick = { viewModel.modalNavigator.navigate(R.id.loginFlow, bundleOf(SigningFlow.KEY to SigningFlow.CLASSIC_LOGIN)) }) {
                Text(stringResource(R.string.login_submit), color = Color.White)
            }
            TextButton(onClick = { viewModel.modalNavigator.navigate(R.id.registerFlow, bundleOf(SigningFlow.KEY to SigningFlow.CLASSIC_REGISTER)) }) {
                Text(stringResource(R.string.login_sign_up), color = Color.White)
            }
        }
    }
    // Sections are drawn in the menu's order, each as a title and its card; an empty menu leaves
    // nothing between the header and the footer.
    account.menu.forEach { section ->
        Text(section.title, color = Color.White, fontSize = 16.sp, modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 8.dp))
        Column(content = AccountSectionCard(section, activity, viewModel))
    }
    if (user != null) {
        // googleSignOutCoroutine gets the view model and the activity and runs inside the
        // remembered scope.
        TextButton(onClick = { scope.launch { googleSignOutCoroutine(viewModel, activity) } }, modifier = Modifier.padding(16.dp)) {
            Text(stringResource(R.string.account_logout), color = Color.White)
        }
    }
    // The version text is shown in every state of the account body, signed in or not.
    Text(account.version, color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(16.dp))
}
