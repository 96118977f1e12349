/*
 * Inflates the channel logo layout and binds its ConstraintLayout root with the single image child
 * found under cover_image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.ldf.tele7.R;

public final class ImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView shapeImage;

    public ImageBinding(@NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView shapeImage) {
        this.rootView = rootView;
        this.shapeImage = shapeImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        // Inflated without attaching. No overload here adds the root to parent, so the caller must
        // do that if needed.
        View root = inflater.inflate(R.layout.catalog_channel_logo, parent, false);
        int id;
        // The block has no break. A found image returns from inside it, and a null result falls
        // out of the block to the throw, with id still cover_image.
        missingId: {
            id = R.id.cover_image;
            ShapeableImageView shapeImage = (ShapeableImageView) ViewFinder.findChildView(root, id);
            if (shapeImage != null) {
                return new ImageBinding((ConstraintLayout) root, shapeImage);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
