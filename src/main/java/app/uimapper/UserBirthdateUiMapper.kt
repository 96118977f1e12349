/*
 * Turns a User's birthdate into display text, for use as a BookmarkAction from User to String.
 */
package app.uimapper

import common.BookmarkAction
import com.ldf.tele7.R
import app.resources.ResourcesProvider
import java.time.format.DateTimeFormatter
import java.util.Locale
import app.menu.User

class UserBirthdateUiMapper(private val resourcesProvider: ResourcesProvider) :
    BookmarkAction<User, String> {

    fun formatBirthdate(user: User): String {
        // A null birthdate gives an empty string. The pattern comes from the dateformat resource
        // requested with Locale.FRANCE, and ofPattern throws if that pattern is invalid.
        return user.birthdate?.let { date ->
            val formatter = DateTimeFormatter.ofPattern(
                resourcesProvider.getString(R.string.dateformat, Locale.FRANCE)
            )
            formatter.format(date)
        } ?: ""
    }

    override fun invoke(user: User): String = formatBirthdate(user)
}
