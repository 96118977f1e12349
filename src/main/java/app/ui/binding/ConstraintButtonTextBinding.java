/*
 * Inflates the row_button_text row and collects its button and three text views into one typed
 * holder. inflate looks up each view by id in a fixed order and throws NullPointerException naming
 * the first id it cannot find, so a broken layout fails at creation rather than on later use. A
 * barrier is required too but is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ConstraintButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final MaterialTextView subtitleView;
    @NonNull
    public final MaterialTextView bodyView;

    public ConstraintButtonTextBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final MaterialButton button,
        @NonNull final MaterialTextView titleView,
        @NonNull final MaterialTextView subtitleView,
        @NonNull final MaterialTextView bodyView
    ) {
        this.root = root;
        this.button = button;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
    }

    @NonNull
    public static ConstraintButtonTextBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        // attachToRoot is false, so the row's own root is returned unattached and parent only
        // supplies layout parameters; the caller decides where to add it.
        final View rootView = inflater.inflate(R.layout.row_button_text, parent, false);
        // The barrier must exist for the row to be accepted, yet it is only checked and then
        // dropped. The message uses getResourceName, which gives the package-qualified name in the
        // form package:id/entry.
        final Barrier barrier = ViewFinder.findView(rootView, R.id.barrier);
        if (barrier == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.barrier));
        }
        final MaterialButton button = ViewFinder.findView(rootView, R.id.action_button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.action_button));
        }
        final MaterialTextView titleView = ViewFinder.findView(rootView, R.id.title_view);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_view));
        }
        // subtitleView is looked up under text_view rather than a subtitle id, so an id rename in
        // the layout has to keep text_view.
        final MaterialTextView subtitleView = ViewFinder.findView(rootView, R.id.text_view);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        final MaterialTextView bodyView = ViewFinder.findView(rootView, R.id.body_view);
        if (bodyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.body_view));
        }
        // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
        // otherwise.
        return new ConstraintButtonTextBinding((ConstraintLayout) rootView, button, titleView, subtitleView, bodyView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
