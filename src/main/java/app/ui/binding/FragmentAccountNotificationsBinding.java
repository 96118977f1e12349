package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The account notifications screen: its Compose content. AccountNotificationsBinder hands the views in.
 */
public final class FragmentAccountNotificationsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;

    public FragmentAccountNotificationsBinding(
        @NonNull ConstraintLayout root,
        @NonNull ComposeView composeView
    ) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
