/*
 * Supplies a square ScreenSize whose two sides both equal the longer side of the device display in
 * pixels, and it ignores the size passed to provide. Two providers are equal when they wrap equal
 * application contexts, and hashCode follows that context.
 */
package screen

import android.content.Context
import request.ViewInsetsListener

class ScreenSizeProvider(
    val applicationContext: Context,
) : DrawableRes {
    override fun provide(desiredSize: ViewInsetsListener): Any {
        val displayMetrics = applicationContext.getResources().getDisplayMetrics()
        // The larger screen side is used for both dimensions.
        val largestWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        // On a 1080x2400 display, both sides become ExactDimension(2400).
        val dimension = ExactDimension(largestWidth)
        return ScreenSize(
            width = dimension,
            height = dimension
        )
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is ScreenSizeProvider && this.applicationContext == other.applicationContext)
    }

    override fun hashCode(): Int {
        return applicationContext.hashCode()
    }
}
