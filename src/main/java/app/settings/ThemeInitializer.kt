/*
 * Applies the stored theme choice to the app. It first reads the theme on the IO dispatcher, then
 * switches to the main dispatcher to set the night mode. From API level S onward it sets the
 * application night mode through UiModeManager; on older versions it sets AppCompatDelegate's
 * default night mode instead. invoke only calls applyTheme, so instances can be called as suspend
 * functions.
 */
package app.settings

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import app.catalog3.ThemeMode
import app.settings2.ThemeReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.withContext

class ThemeInitializer(
    private val context: Context,
    private val mainDispatcher: HandlerDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val getThemeUseCase: ThemeReader
) : suspend () -> Unit {

    suspend fun applyTheme() {

        // The read runs off the main thread, and its result is carried into the main-dispatcher
        // block below.
        val uiTheme = withContext(ioDispatcher) {
            getThemeUseCase.readTheme()
        }

        // Night-mode changes run on the main thread, since AppCompatDelegate.setDefaultNightMode
        // can recreate running activities.
        withContext(mainDispatcher) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // If the UiModeManager service is unavailable, nothing is applied, and there is no
                // fallback to AppCompatDelegate.
                ContextCompat.getSystemService(context, UiModeManager::class.java)?.let {
                    it.setApplicationNightMode(uiTheme.toUiNightMode())
                }
            } else {
                AppCompatDelegate.setDefaultNightMode(uiTheme.toAppCompatNightMode())
            }
        }
    }

    override suspend fun invoke() {
        applyTheme()
    }


    /**
     * Maps the theme to UiModeManager constants, where FollowSystem becomes MODE_NIGHT_AUTO.
     */
    private fun ThemeMode.toUiNightMode(): Int {
        return when (this) {
            ThemeMode.Light -> UiModeManager.MODE_NIGHT_NO
            ThemeMode.Dark -> UiModeManager.MODE_NIGHT_YES
            ThemeMode.FollowSystem -> UiModeManager.MODE_NIGHT_AUTO
        }
    }

    /**
     * AppCompat has its own constants, so FollowSystem maps here to MODE_NIGHT_FOLLOW_SYSTEM.
     */
    private fun ThemeMode.toAppCompatNightMode(): Int {
        return when (this) {
            ThemeMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
            ThemeMode.FollowSystem -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }
}
