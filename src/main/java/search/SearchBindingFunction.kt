/*
 * Builds the search screen's view binding from an inflated root view; both the input and the
 * result are passed as untyped values. The root is cast to ConstraintLayout and its top-level
 * children are looked up first. The filter bar's children are then searched inside the
 * toggle_holder view, not the root. The required views are checked in a fixed order, and the first
 * missing one stops the build with a NullPointerException that names its resource id. The views
 * that are found are grouped into a ToggleHolder and then a FragmentSearchBinding.
 */
package search

import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentSearchBinding
import app.ui.binding.ToggleHolder
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.ui.component.xml.Search

class SearchBindingFunction : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // Both casts throw unless the argument is a ConstraintLayout, so a null argument or any
        // other view fails here.
        val view = o as View
        val root = view as ConstraintLayout
        // lastId is set just before each lookup so that the failure message names the id that was
        // missing; only those messages read it.
        var lastId = R.id.loading_view
        val loadingView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loading_view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(lastId)))
        lastId = R.id.recycler_view
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(lastId)))
        lastId = R.id.relativeLayout2
        // relativeLayout2 is only checked for presence, and the view that is found is not kept.
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.relativeLayout2) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(lastId)))
        lastId = R.id.toggle_holder
        val contentView = ViewBindings.findChildViewById<View>(view, R.id.toggle_holder) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(lastId)))
        // From here the lookups search inside toggle_holder and keep their ids in lastNestedId;
        // the barrier is also checked only for presence.
        var lastNestedId = R.id.barrier
        ViewBindings.findChildViewById<Barrier>(contentView, R.id.barrier) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        lastNestedId = R.id.clear_button
        val clearButton = ViewBindings.findChildViewById<AppCompatImageView>(contentView, R.id.clear_button) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        lastNestedId = R.id.edit_text_search
        val search = ViewBindings.findChildViewById<Search>(contentView, R.id.edit_text_search) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        lastNestedId = R.id.filter_alphabetical
        val alphabeticalFilter = ViewBindings.findChildViewById<MaterialRadioButton>(contentView, R.id.filter_alphabetical) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        lastNestedId = R.id.filter_date
        val dateFilter = ViewBindings.findChildViewById<MaterialRadioButton>(contentView, R.id.filter_date) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        lastNestedId = R.id.filters_group
        val group = ViewBindings.findChildViewById<RadioGroup>(contentView, R.id.filters_group) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        lastNestedId = R.id.text
        val label = ViewBindings.findChildViewById<MaterialTextView>(contentView, R.id.text) ?: throw NullPointerException("Missing required view with ID: ".plus(contentView.resources.getResourceName(lastNestedId)))
        // toggle_holder was looked up as a plain View, so this cast throws unless the layout
        // declares it as a ConstraintLayout.
        val filterLayout = contentView as ConstraintLayout
        val toggleHolder = ToggleHolder(filterLayout, clearButton, search, alphabeticalFilter, dateFilter, group, label)
        return FragmentSearchBinding(root, loadingView, recyclerView, toggleHolder)
    }

    companion object {
        /**
         * One shared instance is enough because the function keeps no state between calls.
         */
        val bindFunction = SearchBindingFunction()
    }
}
