package app.menu

/**
 * All three strings are non-null, and this class never compares the two new values.
 */
data class UpdatePasswordForm(val currentPassword: String, val newPassword: String, val newPasswordValidation: String)
