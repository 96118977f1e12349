/*
 * Wraps a FrameLayout root and the ComposeView inside it, found by id in bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ComposeFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    public ComposeFrameBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    /** Binds an inflated layout whose root is a FrameLayout holding a ComposeView under compose_view. */
    @NonNull
    public static ComposeFrameBinding bind(@NonNull View rootView) {
        // The lookup runs before the root cast, so a layout without compose_view fails with a
        // NullPointerException naming the id, whatever its root type. With the view present, a
        // root that is not a FrameLayout throws ClassCastException at the cast.
        final ComposeView composeView = ViewFinder.findView(rootView, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        return new ComposeFrameBinding((FrameLayout) rootView, composeView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
