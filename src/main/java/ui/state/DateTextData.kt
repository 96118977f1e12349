package ui.state

/**
 * The birthdate field of the user-information form: its caption and the date as shown.
 */
data class DateTextData(
    val placeholder: String,
    val text: String,
)
