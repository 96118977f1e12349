package app.ripple

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable

/**
 * Bounded ripples get a white mask that clips them to the bounds. Unbounded ones have no mask.
 */
class ProjectedRippleDrawable(
    val bounded: Boolean,
) : RippleDrawable(
    ColorStateList.valueOf(Color.BLACK),
    null,
    if (bounded) ColorDrawable(Color.WHITE) else null,
) {
    var rippleColorState: D0.t? = null
    var colorValue: Int? = null

    var dirtyBoundsOverride: Boolean = false

    /**
     * For unbounded ripples, reports the drawable as projected while the dirty bounds are
     * computed, so the bounds cover the projected ripple.
     */
    override fun getDirtyBounds(): Rect {
        if (!bounded) {
            dirtyBoundsOverride = true
        }

        val bounds = super.getDirtyBounds()

        // Reset so that isProjected reports false outside getDirtyBounds.
        dirtyBoundsOverride = false

        return bounds
    }

    /**
     * Returns true only while getDirtyBounds runs for an unbounded ripple.
     */
    override fun isProjected(): Boolean {
        return dirtyBoundsOverride
    }
}
