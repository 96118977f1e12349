package ui.state

import app.menu.Gender
import app.navigation2.RadioButtonGroupData
import com.bumptech.glide.d_2

/**
 * Every field is read-only, so an update builds a new instance.
 */
data class UserInformationUiData(
    val captions: String,
    val email: d_2,
    val selectedGender: Gender,
    val availableGenders: RadioButtonGroupData,
    val name: d_2,
    val firstname: d_2,
    val birthdate: DateTextData,
    val zipCode: d_2,
    val country: d_2,
    val phone: d_2,
    val bottomCaptions: String,
)
