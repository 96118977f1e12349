package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

/**
 * The TV grid's genre sheet: a close button, the genre chips and the reset button. TvGridGenderBinder looks the views up and hands them in.
 */
public final class FragmentTvGridGenderSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton closeButton;
    @NonNull
    public final ChipGroup chipGroupGenders;
    @NonNull
    public final MaterialButton resetButton;

    public FragmentTvGridGenderSelectionBinding(
        @NonNull ConstraintLayout root,
        @NonNull MaterialButton closeButton,
        @NonNull ChipGroup chipGroupGenders,
        @NonNull MaterialButton resetButton
    ) {
        this.root = root;
        this.closeButton = closeButton;
        this.chipGroupGenders = chipGroupGenders;
        this.resetButton = resetButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
