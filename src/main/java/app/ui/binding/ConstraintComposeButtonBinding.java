/*
 * Inflates the row_compose_button row and exposes its ComposeView, text view and button as final
 * fields. The two-argument inflate looks up five ids in order and throws NullPointerException
 * naming the first that is absent; the toolbar and the shapeable image are required but not kept.
 * The three-argument inflate builds the binding through the two-argument one and then may add the
 * root to parent.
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

public final class ConstraintComposeButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final MaterialTextView textView;
    @NonNull
    public final MaterialButton button;

    public ConstraintComposeButtonBinding(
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
    public static ConstraintComposeButtonBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        // Inflated unattached; parent only lends layout parameters, and attaching is left to the
        // three-argument overload or the caller.
        final View rootView = inflater.inflate(R.layout.row_compose_button, parent, false);
        final ComposeView composeView = ViewFinder.findView(rootView, R.id.compose_view);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.compose_view));
        }
        // Present only as a check: both the toolbar image and image_view must exist, but neither
        // reaches the constructor.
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
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new ConstraintComposeButtonBinding((ConstraintLayout) rootView, composeView, textView, button);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The block list's form: attachToParent adds the root to parent. */
    @NonNull
    public static ConstraintComposeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and every id check happen before any attaching, so a layout that fails a check
        // is never added to parent.
        ConstraintComposeButtonBinding binding = inflate(inflater, parent);
        // When attachToParent is true the root becomes parent's last child, and parent must then
        // be non-null for addView to run; when false the row is returned loose, as from the
        // two-argument form.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
