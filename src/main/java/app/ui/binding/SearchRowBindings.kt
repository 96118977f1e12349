/*
 * Defines two Kotlin bindings for the search list rows, one for search_row_icon and one for
 * search_row_notes. Each companion inflate passes attachToParent straight to
 * LayoutInflater.inflate, casts the result to ConstraintLayout, and fetches every child through
 * ViewFinder.requireView. The child types are inferred from the constructor parameters. Both rows
 * use the search_row_image, search_row_title and search_row_description ids and differ only in
 * their extra views.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.common.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.Notes

/** A news row of the search list (layout search_row_icon): image, title, detail and badge. */
class IconItemBinding(
    private val rootView: ConstraintLayout,
    val image: AppCompatImageView,
    val title: MaterialTextView,
    val description: MaterialTextView,
    val icon: AppCompatImageView,
) : ViewBinding {
    val root: ConstraintLayout @JvmName("rootLayout") get() = rootView

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): IconItemBinding {
            // Unlike the Java bindings, the flag goes to the inflater itself. With false, the
            // returned view is the row's own root, which this cast takes as the container.
            val view = inflater.inflate(R.layout.search_row_icon, parent, attachToParent) as ConstraintLayout
            // Arguments match the constructor order; for example, description is fetched from
            // R.id.search_row_description and icon from R.id.search_row_icon.
            return IconItemBinding(
                view,
                ViewFinder.requireView(view, R.id.search_row_image),
                ViewFinder.requireView(view, R.id.search_row_title),
                ViewFinder.requireView(view, R.id.search_row_description),
                ViewFinder.requireView(view, R.id.search_row_icon),
            )
        }
    }
}

/** A program row of the search list (layout search_row_notes): image, title, summary, detail and notes. */
class NotesItemBinding(
    private val rootView: ConstraintLayout,
    val image: AppCompatImageView,
    val title: MaterialTextView,
    val description: MaterialTextView,
    val subtitle: MaterialTextView,
    val notes: Notes,
) : ViewBinding {
    /**
     * Uses the same getter split as IconItemBinding: Kotlin reads root, and Java calls
     * rootLayout() or getRoot(), both returning rootView.
     */
    val root: ConstraintLayout @JvmName("rootLayout") get() = rootView

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): NotesItemBinding {
            // Inflates search_row_notes the same way as IconItemBinding, with the flag handed to
            // the inflater.
            val view = inflater.inflate(R.layout.search_row_notes, parent, attachToParent) as ConstraintLayout
            // subtitle and notes are the two views this row adds, from R.id.search_row_subtitle
            // and R.id.search_row_notes.
            return NotesItemBinding(
                view,
                ViewFinder.requireView(view, R.id.search_row_image),
                ViewFinder.requireView(view, R.id.search_row_title),
                ViewFinder.requireView(view, R.id.search_row_description),
                ViewFinder.requireView(view, R.id.search_row_subtitle),
                ViewFinder.requireView(view, R.id.search_row_notes),
            )
        }
    }
}
