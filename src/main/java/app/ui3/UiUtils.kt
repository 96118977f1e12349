package app.ui3

import app.menu.User

/** Texts that the account screens derive from the user. */
object UiUtils {
    /** The first letters of the first and last names, upper case; the email's first letter when both are blank. */
    fun formatInitials(user: User): String {
        val initials = listOf(user.firstName, user.lastName).mapNotNull { it.trim().firstOrNull() }.joinToString("")
        return initials.ifEmpty { user.email.take(1) }.uppercase()
    }
}
