/*
 * Pairs a FrameLayout root with a ComposeView for Compose content. It has no inflate or bind, so
 * the creator looks up both views and passes them to the constructor; getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FrameComposeOverlayBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ComposeView composeView;

    public FrameComposeOverlayBinding(@NonNull final FrameLayout root, @NonNull final ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
