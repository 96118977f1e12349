package account.resetpassword

/**
 * The steps of a reset-password screen's events (ResetPasswordBaseViewModel.events): nothing sent
 * yet, then a submit running.
 */
enum class ResetPasswordEvent { Initial, Loading }

/** The reset mail was asked for: the screen can close. */
data object SendPasswordReset

/** Whether a submit is running (the toast flow's progress). */
data class IsLoading(val loading: Boolean)
