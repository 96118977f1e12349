/*
 * Holds the rate-app sheet's top layout, its negative and submit buttons and its rating bar. The
 * views are passed in to the constructor, and getRoot returns the constraint layout for the sheet
 * to display.
 */
package com.ldf.tele7.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The rate-app sheet: its two buttons and the rating bar. RateAppBottomSheetBinder hands the views in.
 */
public final class FragmentRateAppBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton buttonNegative;
    @NonNull
    public final MaterialButton buttonSubmit;
    /**
     * The rating bar whose value the sheet reads when the submit button is pressed.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar;

    public FragmentRateAppBottomSheetBinding(
        @NonNull ConstraintLayout root,
        @NonNull MaterialButton buttonNegative,
        @NonNull MaterialButton buttonSubmit,
        @NonNull AppCompatRatingBar ratingBar
    ) {
        this.root = root;
        this.buttonNegative = buttonNegative;
        this.buttonSubmit = buttonSubmit;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
