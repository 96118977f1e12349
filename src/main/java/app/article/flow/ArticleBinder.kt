/*
 * Builds a FragmentArticleBinding from an already inflated article view by treating the root as a
 * ConstraintLayout and finding its composePreview child. The shared BINDER instance can be passed
 * wherever a (View) -> FragmentArticleBinding function is expected.
 */
package app.article.flow

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentArticleBinding
import com.ldf.tele7.R

class ArticleBinder : (View) -> FragmentArticleBinding {
    override fun invoke(view: View): FragmentArticleBinding {
        val rootView: View = view
        // The root must itself be a ConstraintLayout. Any other view type makes this cast throw
        // ClassCastException.
        val layout = rootView as ConstraintLayout
        val id = R.id.composePreview
        // A missing child fails at once with the full resource name, so no binding is ever built
        // with a null view.
        val composePreview = ViewBindings.findChildViewById<ComposeView>(rootView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ${
                    rootView.resources.getResourceName(
                        id
                    )
                }"
            )
        return FragmentArticleBinding(layout, composePreview)
    }

    companion object {
        /**
         * JvmField exposes the shared binder to Java as a plain static field, with no getter.
         */
        @JvmField
        val BINDER: ArticleBinder = ArticleBinder()
    }

}
