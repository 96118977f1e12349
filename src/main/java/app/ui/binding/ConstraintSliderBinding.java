/*
 * Inflates a slider layout and may attach it to parent before any check, then verifies three ids
 * in sequence. The last id tried is carried into the exception message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.ldf.tele7.R;

/**
 * Pairs a ConstraintLayout root with a Material Slider.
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

    /**
     * Inflates include_constraint_slider into parent. zoomIn and zoomOut must both exist, or this
     * throws; only the root and the slider are kept.
     */
    @NonNull
    public static ConstraintSliderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.include_constraint_slider, parent, false);
        // Attaching happens before the id checks, so a layout that then fails a check has already
        // been added to parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id always holds the id currently being checked, so when a lookup returns null the
        // exception names that one. For example, with zoomIn present and zoomOut absent, id is
        // R.id.zoomOut when the throw runs.
        int id = R.id.zoomIn;
        if (rootView.findViewById(id) != null) {
            id = R.id.zoomOut;
            if (rootView.findViewById(id) != null) {
                id = R.id.slider;
                Slider slider = rootView.findViewById(id);
                if (slider != null) {
                    return new ConstraintSliderBinding((ConstraintLayout) rootView, slider);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
