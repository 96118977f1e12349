/*
 * Holds a root view with no children and a variant flag that only changes how getRoot returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    // 0 when the root is a FrameLayout, otherwise a plain view
    public final int variant;

    @NonNull
    public final View rootView;

    public FrameBinding(@NonNull View rootView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 0 casts to FrameLayout, which throws ClassCastException if the stored root is
        // some other type; any other variant returns the root uncast.
        switch (variant) {
            case 0:
                return (FrameLayout) rootView;
            default:
                return rootView;
        }
    }
}
