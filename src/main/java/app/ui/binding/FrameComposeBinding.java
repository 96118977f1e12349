package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Pairs a FrameLayout root with one ComposeView. getRoot hands back the frame, never the
 * ComposeView itself.
 */
public final class FrameComposeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ComposeView composeView;

    public FrameComposeBinding(@NonNull final FrameLayout root, @NonNull final ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
