/*
 * Pads every item by the same spacing on all four sides, but only under a staggered grid layout
 * manager.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Other layout managers get no offsets; outRect is left as it was passed in.
        if (parent.layoutManager is StaggeredGridLayoutManager) {
            outRect.left = spacing
            outRect.top = spacing
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }
}
