/*
 * Immutable snapshot of a user information form: captions above and below, a DefaultFieldState per
 * text field, a DateTextData birthdate, and gender choices.
 */
package ui.state

import app.menu.Gender
import app.navigation2.RadioButtonGroupData

data class UserInformationUiData(
    val captions: String,
    val email: DefaultFieldState,
    val selectedGender: Gender,
    val availableGenders: RadioButtonGroupData,
    val name: DefaultFieldState,
    val firstname: DefaultFieldState,
    val birthdate: DateTextData,
    val zipCode: DefaultFieldState,
    val country: DefaultFieldState,
    val phone: DefaultFieldState,
    val bottomCaptions: String,
)
