package app.account.signin

/**
 * primaryAction holds the sign-up label and secondaryAction holds the login label, as the sheets'
 * buttons do.
 */
data class NeedAccountUi(
    val title: String,
    val info: String,
    val primaryAction: String,
    val secondaryAction: String
)
