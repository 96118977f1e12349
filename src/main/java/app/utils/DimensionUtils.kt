package app.utils

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** Reads resources that are plain numbers, such as a dimen item of format float (a proportion). */
object DimensionUtils {
    @JvmStatic
    fun getDimension(resources: Resources, id: Int): Float = ResourcesCompat.getFloat(resources, id)
}
