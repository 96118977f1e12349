package app.ui.base2

import androidx.recyclerview.widget.RecyclerView

/**
 * A view holder with a nested list whose scroll state SavedStateListAdapter keeps under id.
 */
interface SavedStateHolder {
    val id: String

    fun layoutManager(): RecyclerView.LayoutManager?
}
