/*
 * Builds a FragmentDebugBinding from an inflated debug layout root after checking that the
 * required child views exist. invoke looks up twelve ids in a fixed order and throws on the first
 * one that is absent. If all are present, it looks up the eight child views the binding keeps and
 * casts the root to CoordinatorLayout.
 */
package debug.fragment

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.ui.common.ViewLookup
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentDebugBinding

/**
 * Holds no state, so a single instance can serve anywhere a (View) -> FragmentDebugBinding
 * function is expected.
 */
object DebugBindingFunction : (View) -> FragmentDebugBinding {
    /**
     * Each check casts to a nullable type, so a view of the wrong class throws ClassCastException
     * instead of counting as missing. Only a null lookup selects an id. backwardButton,
     * contentProgramLegal, toolbarLayout and topToolbar are checked here but are not stored in the
     * binding.
     */
    override fun invoke(view: View): FragmentDebugBinding {
        // First required view that is missing, or 0 when all are present.
        val id =
            if ((ViewLookup.findChildViewById(view, R.id.backwardButton) as ImageView?) == null) R.id.backwardButton else if ((ViewLookup.findChildViewById(
                    view, R.id.buttonModalText
                ) as MaterialButton?) == null
            ) R.id.buttonModalText else if ((ViewLookup.findChildViewById(view, R.id.chaptersCount) as MaterialTextView?) == null) R.id.chaptersCount else if ((ViewLookup.findChildViewById(
                    view, R.id.contentProgramLegal
                ) as ConstraintLayout?) == null
            ) R.id.contentProgramLegal else if ((ViewLookup.findChildViewById(view, R.id.decreaseTextSizeButton) as ImageButton?) == null) R.id.decreaseTextSizeButton else if ((ViewLookup.findChildViewById(
                    view, R.id.increaseTextSizeButton
                ) as ImageButton?) == null
            ) R.id.increaseTextSizeButton else if ((ViewLookup.findChildViewById(view, R.id.moveToArticleButton) as MaterialButton?) == null) R.id.moveToArticleButton else if ((ViewLookup.findChildViewById(
                    view, R.id.textInputEditText1
                ) as EditText?) == null
            ) R.id.textInputEditText1 else if ((ViewLookup.findChildViewById(
                    view, R.id.textInputEditText2
                ) as EditText?) == null
            ) R.id.textInputEditText2 else if ((ViewLookup.findChildViewById(view, R.id.toolbarLayout) as CollapsingToolbarLayout?) == null) R.id.toolbarLayout else if ((ViewLookup.findChildViewById(
                    view, R.id.topToolbar
                ) as AppBarLayout?) == null
            ) R.id.topToolbar else if ((ViewLookup.findChildViewById(
                    view, R.id.toPlatformsButton
                ) as MaterialButton?) == null
            ) R.id.toPlatformsButton else 0
        // Android resource ids are never 0, so 0 cannot be mistaken for the id of a missing view.
        if (id != 0) {
            // getResourceName gives the full package:type/entry name, so the message shows which
            // layout entry is absent, not just a number.
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)));
        }

        // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
        // The non-null casts below rely on the presence checks above for every id they look up.
        return FragmentDebugBinding(
            view = view as CoordinatorLayout,
            buttonModalText = ViewLookup.findChildViewById(view, R.id.buttonModalText) as MaterialButton,
            chaptersCount = ViewLookup.findChildViewById(view, R.id.chaptersCount) as MaterialTextView,
            decreaseTextSizeButton = ViewLookup.findChildViewById(view, R.id.decreaseTextSizeButton) as ImageButton,
            increaseTextSizeButton = ViewLookup.findChildViewById(view, R.id.increaseTextSizeButton) as ImageButton,
            moveToArticleButton = ViewLookup.findChildViewById(view, R.id.moveToArticleButton) as MaterialButton,
            textInputEditText1 = ViewLookup.findChildViewById(view, R.id.textInputEditText1) as EditText,
            textInputEditText2 = ViewLookup.findChildViewById(view, R.id.textInputEditText2) as EditText,
            toPlatformsButton = ViewLookup.findChildViewById(view, R.id.toPlatformsButton) as MaterialButton
        )
    }
}
