/*
 * Turns an inflated view into a FragmentAccountNewslettersBinding by casting the root to
 * ConstraintLayout and finding the ComposeView child by ID; BINDING_FACTORY is one shared instance
 * that can be passed wherever a (View) -> binding function is expected.
 */
package app.newsletters

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentAccountNewslettersBinding

class NewslettersBindingFactory :
    (View) -> FragmentAccountNewslettersBinding {
    override fun invoke(view: View): FragmentAccountNewslettersBinding {
        // Throws ClassCastException unless the root is a ConstraintLayout.
        val rootView = view as ConstraintLayout
        val rootComposeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.account_newsletters_compose)
            ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.account_newsletters_compose))
        return FragmentAccountNewslettersBinding(
            rootView,
            rootComposeView
        )
    }

    companion object {
         val BINDING_FACTORY = NewslettersBindingFactory()
    }
}
