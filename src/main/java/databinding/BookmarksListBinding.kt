package databinding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ldf.tele7.R

/** The saved articles screen (fragment_bookmarks_list): its toolbar (title, back button) and the list. */
class BookmarksListBinding(private val rootView: ConstraintLayout, val toolbar: Toolbar, val recyclerView: RecyclerView) : ViewBinding {

    class Toolbar(val title: TextView, val backButton: View)

    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated fragment_bookmarks_list; a missing view throws naming its id. */
        @JvmStatic
        fun bind(view: View): BookmarksListBinding = BookmarksListBinding(
            view as ConstraintLayout,
            Toolbar(view.requireViewById(R.id.bookmarks_list_title), view.requireViewById(R.id.bookmarks_list_back)),
            view.requireViewById(R.id.bookmarks_list_recycler)
        )
    }
}
