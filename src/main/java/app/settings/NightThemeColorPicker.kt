/*
 * Chooses between two colour ints by asking NightThemeReader on each call whether the night theme
 * is active.
 */
package app.settings

import app.database.NightThemeReader

class NightThemeColorPicker(
    private val isNightThemeUseCase: NightThemeReader
) : Function2<Int, Int, Int> {
    override operator fun invoke(lightColor: Int, nightColor: Int): Int {
        return if (isNightThemeUseCase()) nightColor else lightColor
    }
}
