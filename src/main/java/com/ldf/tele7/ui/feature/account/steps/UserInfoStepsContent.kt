/*
 * Builds the profile form from local state. That state is seeded by viewModel.formState and
 * replaced whenever pageErrors delivers a wrapped UserInformationUiData. Field edits go to the
 * view model through TextInputHandler. The validity flags and the navigation state come back as
 * collected flows. The birthdate is read from its own flow and changed through BirthdateUpdater,
 * while the save runs UpdateMeHandler on the view model's scope.
 */
package com.ldf.tele7.ui.feature.account.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import Cc.p_2
import app.account.LoadingState
import app.profile2.BirthdateUpdater
import app.profile2.ProfileViewModel
import app.profile2.TextInputHandler
import app.profile2.UpdateMeHandler
import com.ldf.tele7.R
import com.ldf.tele7.ui.DataWrapper
import kotlinx.coroutines.launch
import ui.state.DateTextData
import ui.state.DefaultFieldState
import ui.state.UserInformationUiData

/**
 * The user-information step: the signed-in user's names, zip code and phone number, each checked
 * as it is typed by the view model's validators, and the save that sends them to the account.
 * Once saved, onSaved runs.
 */
@Composable
fun UserInfoStepsContent(viewModel: ProfileViewModel, onSaved: () -> Unit) {
    // Seeded once from viewModel.formState, which may be null. After that only pageErrors replaces
    // it, so later changes to formState itself are not picked up.
    var form by remember { mutableStateOf(viewModel.formState) }
    // The loaded form, and the same form with the server's field errors after a refused save.
    LaunchedEffect(viewModel) {
        // Any value that is not a DataWrapper holding UserInformationUiData is ignored, and the
        // current form stays in place. The collection restarts only if a different viewModel is
        // passed.
        viewModel.pageErrors.collect { state ->
            ((state as? DataWrapper<*>)?.data as? UserInformationUiData)?.let { form = it }
        }
    }
    val zipCodeValid by viewModel.zipCodeValid.collectAsState()
    val phoneValid by viewModel.phoneValid.collectAsState()
    // Used only to compare with LoadingState, which disables the save button.
    val navigation by viewModel.navigation.collectAsState()

    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.hyper_gray)).verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.edit_user_title), color = Color.White, fontSize = 22.sp)
        // With no form yet, the rest of the column is skipped and only the title shows.
        val current = form ?: return@Column
        Text(current.captions, color = Color.White)
        // The email is shown as read-only text, not as an editable field.
        Text(current.email.text, color = Color.White)
        // The gender buttons hand the one picked to the group's action.
        var gender by remember(current.availableGenders) { mutableStateOf(current.availableGenders.radioButtonData.firstOrNull { it.selected }?.id) }
        Row {
            current.availableGenders.radioButtonData.forEach { button ->
                Row(
                    Modifier.selectable(gender == button.id, button.enabled) {
                        // The local selection changes at once, so the radio button redraws before
                        // any new form arrives.
                        gender = button.id
                        (current.availableGenders.selectAction as p_2<Any?, Any?, Any?, *>).h(button.id, button.text, null)
                    },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // onClick is null because the enclosing Row's selectable handles taps on both
                    // the button and its label.
                    RadioButton(selected = gender == button.id, onClick = null)
                    Text(button.text, color = Color.White)
                }
            }
        }
        // Kinds of TextInputHandler: 0 the first name, 1 the phone number, 2 the zip code, 3 the
        // last name.
        UserInfoField(current.firstname, stringResource(R.string.edit_user_first_name), true, TextInputHandler(viewModel, 0))
        UserInfoField(current.name, stringResource(R.string.edit_user_last_name), true, TextInputHandler(viewModel, 3))
        BirthdateField(viewModel, current.birthdate)
        // Only the zip code and phone number get live validity. The names pass true, so they show
        // an error only when the server sends one.
        UserInfoField(current.zipCode, stringResource(R.string.edit_user_zip_code), zipCodeValid, TextInputHandler(viewModel, 2), KeyboardType.Number)
        UserInfoField(current.phone, stringResource(R.string.edit_user_phone_number), phoneValid, TextInputHandler(viewModel, 1), KeyboardType.Phone)
        Text(current.bottomCaptions, color = Color.White)
        // While the server answers, the save waits.
        Button(
            onClick = {
                viewModel.viewModelScope.launch {
                    // Launched on viewModelScope, not a composition scope, so the save keeps
                    // running even if this screen leaves the composition.
                    UpdateMeHandler(viewModel, onSaved).run()
                }
            },
            enabled = navigation != LoadingState,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.edit_user_save))
        }
    }
}

/**
 * The birthdate: its caption and the date as shown. A tap opens the date picker, whose confirmed
 * date goes into the payload (BirthdateUpdater).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BirthdateField(viewModel: ProfileViewModel, field: DateTextData) {
    val picked by viewModel.birthdate.collectAsState()
    var picking by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().clickable { picking = true }) {
        Text(field.placeholder, color = Color.LightGray, fontSize = 12.sp)
        // Until the birthdate flow holds a value, the form's own date text is shown.
        Text(picked ?: field.text, color = Color.White)
    }
    // The dialog exists only while picking is true. Each opening builds a fresh picker state, so
    // an earlier selection is not kept.
    if (picking) {
        val state = rememberDatePickerState()
        // Confirm closes the dialog before the update starts. selectedDateMillis is null when no
        // day was chosen, and that null is passed to BirthdateUpdater as is.
        DatePickerDialog(
            onDismissRequest = { picking = false },
            confirmButton = {
                TextButton(onClick = {
                    picking = false
                    viewModel.viewModelScope.launch { BirthdateUpdater(state.selectedDateMillis, viewModel).run() }
                }) { Text(stringResource(R.string.confirm)) }
            },
            dismissButton = { TextButton(onClick = { picking = false }) { Text(stringResource(R.string.alert_dialog_cancel)) } },
        ) { DatePicker(state) }
    }
}

/**
 * One field of the form: the server's error text when it gave one, else, while the validator
 * refuses the value, the field's own hint.
 */
@Composable
private fun UserInfoField(
    field: DefaultFieldState,
    label: String,
    valid: Boolean,
    onChange: (Any?) -> Any,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // Keyed on field.text, so a new form from the server resets what was typed. Between forms, the
    // local text follows the keyboard.
    var text by remember(field.text) { mutableStateOf(field.text) }
    // An empty errorText means the server gave no error. For example, an empty errorText with
    // valid false shows the placeholder as the error. A non-empty errorText shows whatever valid
    // is. An empty errorText with valid true gives null, so no error.
    val error = field.errorText.ifEmpty { if (valid) null else field.placeholder }
    OutlinedTextField(
        value = text,
        onValueChange = { text = it; onChange(it) },
        label = { Text(label) },
        placeholder = { Text(field.placeholder) },
        isError = error != null,
        enabled = field.enabled,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        modifier = Modifier.fillMaxWidth().background(Color.White),
    )
    // The same text that marks the field as in error, shown under it.
    error?.let { Text(it, color = Color(0xFFFF8A80)) }
}
