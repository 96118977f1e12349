/*
 * Binds the include_search layout, a ConstraintLayout with an input field and an image view. Its
 * single inflate method both attaches the view to parent and looks up the children. There is no
 * separate bind method, and lookups use View.requireViewById instead of ViewFinder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.ldf.tele7.R;

/** The Search view's field: its input and the image that clears it. */
public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextInputEditText input;

    @NonNull
    public final AppCompatImageView searchImageView;

    public SearchBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputEditText input, @NonNull AppCompatImageView searchImageView) {
        this.rootView = rootView;
        this.input = input;
        this.searchImageView = searchImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the field into parent, adds it there and binds it. */
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with false returns the layout's own root for the cast below, while parent
        // still provides its layout params.
        View root = inflater.inflate(R.layout.include_search, parent, false);
        // Always attached, so the field is appended as the last child of parent.
        parent.addView(root);
        // requireViewById throws IllegalArgumentException when no view under root has the id. Each
        // cast throws ClassCastException if the view found is of another type.
        return new SearchBinding((ConstraintLayout) root,
            (TextInputEditText) root.requireViewById(R.id.input),
            (AppCompatImageView) root.requireViewById(R.id.searchImageView));
    }
}
