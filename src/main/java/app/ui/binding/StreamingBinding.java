/*
 * Binds the item_streaming_platform layout, a FrameLayout wrapping a single ShapeableImageView.
 * inflate builds the layout and attaches it only on request, then bind casts the root and fetches
 * the image by R.id.catalogImage through ViewFinder.requireView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.ldf.tele7.R;

/** A streaming platform tile: one image. */
public final class StreamingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView catalogImage;

    public StreamingBinding(@NonNull FrameLayout rootView, @NonNull ShapeableImageView catalogImage) {
        this.rootView = rootView;
        this.catalogImage = catalogImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag returns the layout's own root for bind's cast, while parent still shapes
        // its layout params.
        View root = inflater.inflate(R.layout.item_streaming_platform, parent, false);
        // A true flag with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StreamingBinding bind(@NonNull View root) {
        // The root must be a FrameLayout here, unlike the LinearLayout roots elsewhere, or the
        // cast throws ClassCastException.
        return new StreamingBinding((FrameLayout) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.catalogImage));
    }
}
