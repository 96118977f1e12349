/*
 * Stores a new birthdate twice: as epoch millis, which the date picker reads when it next opens,
 * and as an API-formatted string in formState.
 */
package account.settings

import util.date.DateUtils
import java.time.LocalDateTime

suspend fun AccountSettingsViewModel.updateBirthdate(birthdate: LocalDateTime) {
    val birthdateMillis = DateUtils.toEpochMilli(birthdate)
    mutableBirthdateMillis.emit(birthdateMillis)
    val date = DateUtils.toDate(birthdate)
    val formattedBirthdate = timeFormatBirthdateFormUseCase.formatApiDate(date)
    formState = formState.copy(birthdate = formattedBirthdate)
}
