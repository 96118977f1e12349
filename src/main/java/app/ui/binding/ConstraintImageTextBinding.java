/*
 * Holds an icon and a text view inside a ConstraintLayout, plus an int variant recorded at
 * construction. bind looks up icon_view and text_view under an inflated root, throws
 * NullPointerException naming the first missing id, and builds the binding with variant 1. The
 * three-argument constructor always records variant 3.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ConstraintImageTextBinding implements ViewBinding {
    // Identifies which layout this binding was created for.
    public final int variant;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final MaterialTextView textView;

    /**
     * Accepts the icon as AppCompatImageView but stores it in the wider ImageView field, so both
     * constructors fill the same field.
     */
    public ConstraintImageTextBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final AppCompatImageView imageView,
        @NonNull final MaterialTextView textView,
        final int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Argument order differs from the other constructor: text view before image view, with no
     * variant parameter.
     */
    public ConstraintImageTextBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final MaterialTextView textView,
        @NonNull final ImageView imageView
    ) {
        this.variant = 3;
        this.root = root;
        this.textView = textView;
        this.imageView = imageView;
    }

    @NonNull
    public static ConstraintImageTextBinding bind(@NonNull final View rootView) {
        final AppCompatImageView imageView = ViewFinder.findView(rootView, R.id.icon_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon_view));
        }
        final MaterialTextView textView = ViewFinder.findView(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
        return new ConstraintImageTextBinding((ConstraintLayout) rootView, imageView, textView, 1);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
