/*
 * Converts a birth timestamp in epoch milliseconds to a date-time in the device's default zone,
 * stores its form-formatted value in the view model's user info and emits a display string on
 * birthdateFlow; a null timestamp clears both.
 */
package app.profile2

import util.date.DateUtils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

class BirthdateUpdater(
    private val birthTimestamp: Long?,
    private val viewModel: ProfileViewModel,
) {
    suspend fun run() {
        if (birthTimestamp == null) {
            viewModel.userInfo = viewModel.userInfo.copy(birthdate = null)
            viewModel.birthdateFlow.emit("")
        } else {
            val localDateTime =
                LocalDateTime.ofInstant(Instant.ofEpochMilli(birthTimestamp), ZoneId.systemDefault())
            val date = DateUtils.toDate(localDateTime)
            viewModel.userInfo =
                viewModel.userInfo.copy(birthdate = viewModel.timeFormatBirthdateFormUseCase.format(date))
            // A timestamp of exactly zero shows an empty string, while the stored birthdate is
            // still formatted.
            viewModel.birthdateFlow.emit(
                if (birthTimestamp == 0L) "" else viewModel.birthdateFormatter.format(
                    localDateTime
                )
            )
        }
    }
}
