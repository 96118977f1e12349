package app.ripple

import android.graphics.drawable.RippleDrawable
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Calls [RippleDrawable.setRadius], which is only available from API 23, from a class of its own.
 */
@RequiresApi(Build.VERSION_CODES.M)
object RippleRadiusSetter {
    /**
     * Callers must check that the SDK is at least M before calling this.
     */
    fun setRippleRadius(
        ripple: RippleDrawable,
        radius: Int,
    ) {
        ripple.setRadius(radius)
    }
}
