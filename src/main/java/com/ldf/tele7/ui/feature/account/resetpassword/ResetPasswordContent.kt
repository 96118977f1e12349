/*
 * Renders the reset form from the view model's event flow. The current event sets the error text,
 * whether the submit is enabled, and whether to leave the screen. Typed text is kept in local
 * state and is also passed to the view model on every change. The submit runs
 * SubmitResetPasswordFlow on a scope that belongs to this composable.
 */
package com.ldf.tele7.ui.feature.account.resetpassword

import account.resetpassword.IsLoading
import account.resetpassword.ResetPasswordBaseViewModel
import account.resetpassword.ResetPasswordEvent
import account.resetpassword.SendPasswordReset
import account.resetpassword.SubmitResetPasswordFlow
import account.resetpassword.ValidationError
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.menu.InvalidParam
import com.ldf.tele7.R
import kotlinx.coroutines.launch

/**
 * The forgotten-password form: the address, the server's message for it, and the submit; once the
 * reset mail is asked for, the screen closes.
 */
@Composable
internal fun ResetPasswordContent(viewModel: ResetPasswordBaseViewModel) {
    val event by viewModel.eventHandler.collectAsState()
    // This scope is cancelled when the composable leaves the composition, and that also cancels a
    // submit that is still running.
    val scope = rememberCoroutineScope()
    // Seeded once from viewModel.email. After that, remember keeps the typed text across
    // recompositions, so later changes to viewModel.email are not shown here.
    var email by remember { mutableStateOf(viewModel.email) }
    // Keyed on the event, so it runs again only when a different event arrives. It navigates only
    // on SendPasswordReset.
    LaunchedEffect(event) {
        if (event == SendPasswordReset) viewModel.navigator.navigateUp()
    }
    val error = event as? ValidationError
    // The first InvalidParam's title wins. With no such param, or a null title, the error's own
    // message is used. Any event that is not a ValidationError gives null, which clears the error.
    val fieldError = error?.invalidParams?.filterIsInstance<InvalidParam>()?.firstOrNull()?.title ?: error?.message

    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.hyper_gray)).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.login_forgot_password), color = Color.White, fontSize = 22.sp)
        // The view model hears every keystroke, not only the value at submit time.
        OutlinedTextField(
            value = email,
            onValueChange = { email = it; viewModel.onEmailChange(it) },
            label = { Text(stringResource(R.string.account_field_email)) },
            isError = fieldError != null,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.fillMaxWidth().background(Color.White),
        )
        // Shown exactly when fieldError is non-null, the same condition that marks the field as in
        // error.
        fieldError?.let { Text(it, color = Color(0xFFFF8A80)) }
        // While the server answers, the submit waits.
        Button(
            onClick = { scope.launch { SubmitResetPasswordFlow(viewModel).submit() } },
            enabled = event != ResetPasswordEvent.Loading && event != IsLoading(true),
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.reset_password_submit))
        }
    }
}
