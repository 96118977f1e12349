/*
 * Binds an already inflated FrameLayout root and the ComposeView inside it, so Compose content can
 * be set through a typed field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class FrameComposeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ComposeView composeView;

    public FrameComposeBinding(@NonNull final FrameLayout root, @NonNull final ComposeView composeView) {
        this.root = root;
        this.composeView = composeView;
    }

    /** Binds an inflated layout whose root is a FrameLayout holding a ComposeView under compose_view. */
    @NonNull
    public static FrameComposeBinding bind(@NonNull View rootView) {
        // The lookup happens before the cast, so an absent compose_view throws
        // NullPointerException with its resource name even when the root type is also wrong.
        final ComposeView composeView = ViewFinder.findView(rootView, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        // Throws ClassCastException if the root is not a FrameLayout.
        return new FrameComposeBinding((FrameLayout) rootView, composeView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
