/*
 * Holds a ConstraintLayout root and the ComposeView it contains under compose_view. bind locates
 * that child, rejects a null result, and only then casts the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ComposeTileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView composeView;

    public ComposeTileBinding(@NonNull ConstraintLayout rootView,
        @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    /** Binds an inflated layout whose root is a ConstraintLayout holding a ComposeView under compose_view. */
    @NonNull
    public static ComposeTileBinding bind(@NonNull View rootView) {
        // A layout lacking compose_view ends in NullPointerException with the id's resource name,
        // before any cast. A layout that has it but uses another root type ends in
        // ClassCastException.
        final ComposeView composeView = ViewFinder.findView(rootView, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        return new ComposeTileBinding((ConstraintLayout) rootView, composeView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
