/*
 * Builds the binding for an article slide details tile from an inflated view: the root is cast to
 * a ConstraintLayout and the compose child is looked up by id, so a layout without that child
 * fails here.
 */
package app.articledetails

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.ViewFinder
import app.ui.binding.ConstraintComposeTileBinding
import com.ldf.tele7.R

object ArticleSlideDetailsBindingFunction : (View) -> ConstraintComposeTileBinding {

    override fun invoke(view: View): ConstraintComposeTileBinding {
        val rootView =  view as ConstraintLayout
        // The exception names the missing resource, which shows which layout lacks the child.
        val composeDetails  =  ViewFinder.findChildViewById(view, R.id.composeDetails) as ComposeView? ?: throw NullPointerException(
                              "Missing required view with ID: " + view.resources.getResourceName(R.id.composeDetails)
                          )
        return ConstraintComposeTileBinding(
            rootView,
            composeDetails
        )
    }
}
