/*
 * Inflates the row_compose_action row and hands its ComposeView, text view and button to callers
 * as final fields. inflate checks five ids in order and throws NullPointerException naming the
 * first one absent. The toolbar image and the shapeable image must be present but are not kept in
 * the binding, so callers that need them have to look them up on root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ConstraintComposeActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final MaterialTextView textView;
    @NonNull
    public final MaterialButton button;

    /**
     * Takes only the four kept views and does no checking, so callers building it directly have to
     * supply views from the same layout themselves.
     */
    public ConstraintComposeActionBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final ComposeView composeView,
        @NonNull final MaterialTextView textView,
        @NonNull final MaterialButton button
    ) {
        this.root = root;
        this.composeView = composeView;
        this.textView = textView;
        this.button = button;
    }

    @NonNull
    public static ConstraintComposeActionBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        // Not attached to parent; parent only supplies layout parameters for the row's root.
        final View rootView = inflater.inflate(R.layout.row_compose_action, parent, false);
        final ComposeView composeView = ViewFinder.findView(rootView, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        // Checked only for presence: a layout without toolbar or image_view fails here even though
        // neither view is stored.
        final ImageView toolbar = ViewFinder.findView(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        final ShapeableImageView imageView = ViewFinder.findView(rootView, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
        }
        final MaterialTextView textView = ViewFinder.findView(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        final MaterialButton button = ViewFinder.findView(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        // Any root other than a ConstraintLayout throws ClassCastException at this cast.
        return new ConstraintComposeActionBinding((ConstraintLayout) rootView, composeView, textView, button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
