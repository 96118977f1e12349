package app.account.signin

/**
 * primaryAction holds the login label and secondaryAction holds the sign-up label.
 */
data class NeedAccountUi(
    val title: String,
    val info: String,
    val primaryAction: String,
    val secondaryAction: String
)
