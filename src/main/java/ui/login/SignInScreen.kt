package ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.menu.InvalidParam
import com.ldf.tele7.R

/**
 * The sign-in form: e-mail and password with the messages of the form's checks or the server's,
 * the submit, the forgotten password, Google, sign-up, and on the onboarding's root the skip.
 * Each action is the view model's (SigningFlowAction's kinds).
 */
@Composable
fun SignInScreen(viewModel: LoginViewModel, rootNavigationFlow: Boolean = false) {
    val state by viewModel.eventFlowWrapper.collectAsState()
    var email by remember { mutableStateOf(viewModel.email) }
    var password by remember { mutableStateOf(viewModel.password) }
    val errors = (state as? ErrorState)?.invalidParams.orEmpty().filterIsInstance<InvalidParam>()
    fun errorOf(name: String) = errors.firstOrNull { it.name == name }?.title

    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.themeSecondaryColor)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.login_title), color = Color.White, fontSize = 22.sp)
        OutlinedTextField(
            value = email,
            onValueChange = { email = it; viewModel.email = it },
            label = { Text(stringResource(R.string.account_field_email)) },
            isError = errorOf("email") != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth().background(Color.White),
        )
        errorOf("email")?.let { Text(it, color = Color(0xFFFF8A80)) }
        OutlinedTextField(
            value = password,
            onValueChange = { password = it; viewModel.password = it },
            label = { Text(stringResource(R.string.account_validation_password)) },
            isError = errorOf("password") != null,
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth().background(Color.White),
        )
        errorOf("password")?.let { Text(it, color = Color(0xFFFF8A80)) }
        (state as? ErrorState)?.takeIf { errors.isEmpty() }?.let { Text(it.message, color = Color(0xFFFF8A80)) }
        TextButton(onClick = { SigningFlowAction(viewModel, 0).invoke() }) {
            Text(stringResource(R.string.login_forgot_password), color = Color.White)
        }
        if (state == LoadingState) {
            CircularProgressIndicator()
        } else {
            Button(onClick = { SigningFlowAction(viewModel, 1).invoke() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.login_submit))
            }
        }
        OutlinedButton(onClick = { viewModel.googleSignIn() }, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.login_google))
        }
        TextButton(onClick = { SigningFlowAction(viewModel, 3).invoke() }) {
            Text(stringResource(R.string.login_sign_up), color = Color.White)
        }
        if (rootNavigationFlow) {
            TextButton(onClick = { SigningFlowAction(viewModel, 2).invoke() }) {
                Text(stringResource(R.string.login_skip), color = Color.White)
            }
        }
    }
}
