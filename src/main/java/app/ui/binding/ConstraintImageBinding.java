package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.ldf.tele7.R;

/**
 * Pairs a ConstraintLayout root with one ImageView; bind inflates that layout into the card that
 * holds it.
 */
public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView imageView;

    public ConstraintImageBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates the image layout, adds it to the parent and binds it. */
    @NonNull
    public static ConstraintImageBinding bind(@NonNull ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_constraint_image, parent, false);
        parent.addView(rootView);
        return new ConstraintImageBinding((ConstraintLayout) rootView, ViewFinder.<ImageView>requireView(rootView, R.id.imageView));
    }
}
