package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * Pairs a ConstraintLayout root with a Material Slider. It has no factory, so the caller supplies
 * both views.
 */
public final class ConstraintSliderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final Slider slider;

    public ConstraintSliderBinding(@NonNull final ConstraintLayout root, @NonNull final Slider slider) {
        this.root = root;
        this.slider = slider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
