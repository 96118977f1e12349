/*
 * Inflates the row_text_compact row and keeps its ConstraintLayout root and single text view.
 * inflate looks up text_view under the new root and throws NullPointerException carrying the id's
 * resource name when it is absent, so a mismatched layout fails as soon as the row is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialTextView textView;

    public ConstraintTextBinding(@NonNull final ConstraintLayout root, @NonNull final MaterialTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @NonNull
    public static ConstraintTextBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        // Not attached: parent only lends layout parameters, and the caller adds the row itself.
        final View rootView = inflater.inflate(R.layout.row_text_compact, parent, false);
        final MaterialTextView textView = ViewFinder.findView(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        // A root other than ConstraintLayout throws ClassCastException here.
        return new ConstraintTextBinding((ConstraintLayout) rootView, textView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
