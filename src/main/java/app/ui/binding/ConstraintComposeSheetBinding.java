/*
 * Carries a ConstraintLayout root and a ComposeView for Compose content. There is no inflate or
 * bind method; the caller looks up the two views, passes them in, and reads the root back through
 * getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintComposeSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;

    public ConstraintComposeSheetBinding(@NonNull final ConstraintLayout root, @NonNull final ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
