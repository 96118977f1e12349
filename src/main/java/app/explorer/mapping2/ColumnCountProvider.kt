/*
 * Returns a display width in pixels: the full screen width, or a resource-set count of grid items
 * when fewer than that fit, each item being a resource-set fraction of the screen.
 */
package app.explorer.mapping2

import app.resources.ResourcesProvider
import kotlin.math.roundToInt
import com.ldf.tele7.R

/**
 * Classe single-responsibility : Calcule la largeur d'affichage d'une page de navigation,
 * limitée à un nombre maximal de colonnes.
 */
class ColumnCountProvider( private val resourcesProvider : ResourcesProvider, private val screenProvider: ScreenProvider)
    : () -> Int{
    private fun getColumnCount(): Int{
        val maxColumns = resourcesProvider.getDimension(R.dimen.width_max_layout)
        val gridWidthPercent = resourcesProvider.getDimension(R.dimen.width_percent_grid)
        val screenWidth = screenProvider.getScreenWidth()
        val itemWidth = (screenWidth * gridWidthPercent).toInt().toFloat()

        // Example: a width of 1000 and a fraction of 0.3 give items of 300, so 3.33 fit; a cap of
        // 2 returns 600 and a cap of 4 returns 1000.
        return if (maxColumns < screenWidth / itemWidth){
            (maxColumns * itemWidth).roundToInt()
        }
        else{
            screenWidth
        }
    }
    override fun invoke(): Int = getColumnCount()
}
