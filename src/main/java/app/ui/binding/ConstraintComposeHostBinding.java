/*
 * Binds an already inflated screen whose root is a ConstraintLayout holding a ComposeView under
 * compose_host_view. bind does the cast and the lookup, and throws NullPointerException with the
 * id's resource name when the ComposeView is absent. inflate is only a second name for bind and
 * inflates nothing itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ConstraintComposeHostBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;

    public ConstraintComposeHostBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final ComposeView composeView
    ) {
        this.root = root;
        this.composeView = composeView;
    }

    @NonNull
    public static ConstraintComposeHostBinding bind(@NonNull final View rootView) {
        // Cast before the lookup, so a wrong root type throws ClassCastException before the id is
        // even checked.
        final ConstraintLayout root = (ConstraintLayout) rootView;
        final ComposeView composeView = ViewFinder.findView(rootView, R.id.compose_host_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_host_view));
        }
        return new ConstraintComposeHostBinding(root, composeView);
    }

    /** The screens hand this binding over as a function of their inflated view. */
    @NonNull
    public static ConstraintComposeHostBinding inflate(@NonNull final View rootView) {
        return bind(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
