package app.database

import android.content.Context
import android.content.res.Configuration

/** Whether the screens show in the night theme now, as the system or the app's setting chose it. */
class NightThemeReader(private val context: Context) : () -> Boolean {
    override fun invoke(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
