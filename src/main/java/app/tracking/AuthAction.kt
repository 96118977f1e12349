package app.tracking

/**
 * What brought the user's session about; the tracking item each sends with the login event.
 */
enum class AuthAction(val opeItemUri: String) {
    LOGIN("apptele7-login"),
    REGISTER("apptele7-register"),
    LOGIN_SOCIAL("apptele7-login-social"),
}
