/*
 * Builds the register form from a BaseSignInViewModel. Each field and checkbox keeps local state
 * seeded from the view model and writes every change back to it, so a submit reads the current
 * values there. The view model's event flow drives the messages and the submit. An ErrorState's
 * InvalidParam entries appear under the field whose name they match. Its general message shows
 * only when there are no such entries. While the state is LoadingState, the submit is disabled.
 */
package signup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ErrorState
import app.account.LoadingState
import app.account.signup.BaseSignInViewModel
import app.menu.InvalidParam
import com.ldf.tele7.R

/**
 * The register form: e-mail and password with the form's or the server's messages, the terms, the
 * config's two newsletter opt-ins, the submit, and the way back to the sign-in.
 */
@Composable
fun RegisterContent(viewModel: BaseSignInViewModel) {
    val state by viewModel.eventFlowWrapper.collectAsState()
    // These remember calls have no key, so each value is seeded only once. Later changes made to
    // the view model elsewhere do not reach these fields; the fields only push their own edits.
    var email by remember { mutableStateOf(viewModel.email) }
    var password by remember { mutableStateOf(viewModel.password) }
    var terms by remember { mutableStateOf(viewModel.termsAccepted) }
    var optinOne by remember { mutableStateOf(viewModel.newsletterOptinOneEnabled) }
    var optinTwo by remember { mutableStateOf(viewModel.newsletterOptinTwoEnabled) }
    // Any state other than ErrorState gives an empty list, so no field is flagged. Entries that
    // are not InvalidParam are dropped.
    val errors = (state as? ErrorState)?.invalidParams.orEmpty().filterIsInstance<InvalidParam>()
    // Returns the title of the first InvalidParam whose name matches, or null. For example, a
    // param named crm.email puts its title under the e-mail field and marks that field as in
    // error.
    fun errorOf(name: String) = errors.firstOrNull { it.name == name }?.title

    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.themeSecondaryColor)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.login_sign_up), color = Color.White, fontSize = 22.sp)
        OutlinedTextField(
            value = email,
            onValueChange = { email = it; viewModel.email = it },
            label = { Text(stringResource(R.string.account_field_email)) },
            isError = errorOf("crm.email") != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth().background(Color.White),
        )
        errorOf("crm.email")?.let { Text(it, color = Color(0xFFFF8A80)) }
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; viewModel.password = it },
            label = { Text(stringResource(R.string.account_validation_password)) },
            isError = errorOf("crm.password") != null,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth().background(Color.White),
        )
        // The general error line after this one appears only when the ErrorState has no
        // InvalidParam entries at all. So it never repeats a field's message.
        errorOf("crm.password")?.let { Text(it, color = Color(0xFFFF8A80)) }
        (state as? ErrorState)?.takeIf { errors.isEmpty() }?.let { Text(it.message, color = Color(0xFFFF8A80)) }
        // The whole row handles the toggle. The checkbox gets a null callback, so it only mirrors
        // terms and does not take the click itself.
        Row(Modifier.toggleable(terms) { terms = it; viewModel.termsAccepted = it }, verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = terms, onCheckedChange = null)
            Text(stringResource(R.string.register_terms), color = Color.White)
        }
        // Each opt-in row appears only when the config has an opt-in at that index. With one
        // opt-in, only the first row shows; with none, or no config, neither does.
        viewModel.appConfig?.newsletterOptins?.getOrNull(0)?.let { optin ->
            Row(Modifier.toggleable(optinOne) { optinOne = it; viewModel.newsletterOptinOneEnabled = it }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = optinOne, onCheckedChange = null)
                Text(optin.label, color = Color.White)
            }
        }
        // The second opt-in writes to its own flag, so the two opt-ins are accepted or refused
        // separately.
        viewModel.appConfig?.newsletterOptins?.getOrNull(1)?.let { optin ->
            Row(Modifier.toggleable(optinTwo) { optinTwo = it; viewModel.newsletterOptinTwoEnabled = it }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = optinTwo, onCheckedChange = null)
                Text(optin.label, color = Color.White)
            }
        }
        // While the server answers, the submit waits.
        Button(onClick = { viewModel.onSubmit() }, enabled = state != LoadingState, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.register_submit))
        }
        TextButton(onClick = { viewModel.openRegisterScreen() }) {
            Text(stringResource(R.string.register_have_account), color = Color.White)
        }
    }
}
