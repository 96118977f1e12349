package app.ui

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Keeps a sideways drag in a horizontal list nested in a vertical page: once a touch moves more
 * across than up or down, the list's parents stop intercepting it until the gesture ends.
 */
class RecyclerDragHelper(private val recyclerView: RecyclerView) : RecyclerView.OnItemTouchListener {

    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
            }
            MotionEvent.ACTION_MOVE ->
                if (abs(e.x - startX) > abs(e.y - startY)) {
                    recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
                }
        }
        // The list itself still handles the touch.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
