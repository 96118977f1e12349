/*
 * Binds the item_catalog_programs layout, where a catalog image sits with two programme blocks.
 * Each block gets its own nested ProfileHeaderBinding. inflate builds the layout, optionally
 * attaches it, and calls bind. bind casts the root once for rootView and again for actionView, so
 * both fields refer to the same LinearLayout. It then passes each programme child view to
 * ProfileHeaderBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.ldf.tele7.R;

/** A catalog's image over two of its programmes; the whole row is its action view. */
public final class ProgramPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The same object as rootView, so a listener set on either field applies to the whole row.
     */
    @NonNull
    public final LinearLayout actionView;

    @NonNull
    public final ShapeableImageView catalogImage;

    /**
     * A nested binding built from the view under R.id.firstProgram; secondProgram comes the same
     * way from R.id.secondProgram.
     */
    @NonNull
    public final ProfileHeaderBinding firstProgram;

    @NonNull
    public final ProfileHeaderBinding secondProgram;

    public ProgramPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionView, @NonNull ShapeableImageView catalogImage, @NonNull ProfileHeaderBinding firstProgram, @NonNull ProfileHeaderBinding secondProgram) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.catalogImage = catalogImage;
        this.firstProgram = firstProgram;
        this.secondProgram = secondProgram;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgramPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the result is the layout's own root for bind's casts.
        View root = inflater.inflate(R.layout.item_catalog_programs, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgramPairBinding bind(@NonNull View root) {
        return new ProgramPairBinding((LinearLayout) root,
                (LinearLayout) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.catalogImage),
                ProfileHeaderBinding.bind(ViewFinder.requireView(root, R.id.firstProgram)),
                ProfileHeaderBinding.bind(ViewFinder.requireView(root, R.id.secondProgram)));
    }
}
