/*
 * Bundles the rate-app contact sheet's top layout with its negative and positive buttons. The
 * views come in through the constructor, and getRoot returns the layout that the sheet displays.
 */
package com.ldf.tele7.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The rate-app contact sheet: its two buttons. RateAppContactBinder hands the views in.
 */
public final class FragmentRateAppContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final MaterialButton buttonNegative;
    @NonNull
    public final MaterialButton buttonPositive;

    public FragmentRateAppContactBinding(
        @NonNull ConstraintLayout root,
        @NonNull MaterialButton buttonNegative,
        @NonNull MaterialButton buttonPositive
    ) {
        this.root = root;
        this.buttonNegative = buttonNegative;
        this.buttonPositive = buttonPositive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
