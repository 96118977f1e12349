/*
 * Forwards a drawable's invalidate and schedule callbacks according to kind: 0 for a
 * DrawablePainter, 1 for a DrawableHost, and any other value for a DrawableCallbackHost. The
 * target is cast on each call, so a target of the wrong type for its kind throws
 * ClassCastException.
 */
package app.drawable

import android.graphics.drawable.Drawable
import app.graphics.DrawableHost
import app.painter.DrawableCallbackHost
import app.painter.GlobalHandlerHolder
import app.ui.draw.DrawableInvalidator

internal class DrawableCallbackForwarder(
    private val target: Any,
    private val kind: Int,
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> {
                // Bumping the counter makes the painter redraw. The size is read again because an
                // invalidated drawable may report a new intrinsic size.
                target as DrawablePainter
                target.invalidationCount.value++

                target.sizeState.value = target.drawableIntrinsicSize()
            }
            1 -> (target as DrawableHost).invalidateSelf()
            else -> DrawableInvalidator.invalidate(target as DrawableCallbackHost)
        }
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        `when`: Long,
    ) {
        when (kind) {
            // Kind 0 posts on the shared DrawableHandlers handler at the time the drawable asks
            // for.
            0 -> DrawableHandlers.handlerLazy.value.postAtTime(what, `when`)
            1 -> (target as DrawableHost).scheduleSelf(what, `when`)
            else -> GlobalHandlerHolder.mainHandler.value.postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> DrawableHandlers.handlerLazy.value.removeCallbacks(what)
            1 -> (target as DrawableHost).unscheduleSelf(what)
            else -> GlobalHandlerHolder.mainHandler.value.removeCallbacks(what)
        }
    }
}
