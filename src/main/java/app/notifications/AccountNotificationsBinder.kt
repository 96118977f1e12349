/*
 * Turns an inflated fragment view into FragmentAccountNotificationsBinding. It casts the root to
 * ConstraintLayout and looks up its one ComposeView child. Callers use it as a plain (View) ->
 * binding function.
 */
package app.notifications

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentAccountNotificationsBinding
import com.ldf.tele7.R

public object AccountNotificationsBinder : (View) -> FragmentAccountNotificationsBinding {
    public override operator fun invoke(view: View): FragmentAccountNotificationsBinding {
        // Throws ClassCastException if the root view is not a ConstraintLayout.
        val rootView = view as ConstraintLayout
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.account_notifications_compose)
        if (composeView == null) {
            // The resource name is read only to build the error message. A missing child stops
            // binding at once, so no binding is ever made with a null view.
            val name = view.getResources().getResourceName(R.id.account_notifications_compose)
            throw NullPointerException("Missing required view with ID: ".plus(name))
        }
        return FragmentAccountNotificationsBinding(rootView, composeView)
    }
}
