/*
 * Keeps the delete-account sheet's top layout and its two buttons together for the sheet fragment.
 * Its only construction path is the constructor, which stores the views it is handed; getRoot
 * returns the LinearLayout.
 */
package com.ldf.tele7.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The delete-account sheet: its cancel and confirm buttons. DeleteAccountBindingBinder hands the views in.
 */
public final class FragmentDeleteAccountBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialButton btnCancel;
    /**
     * Despite its name, this field holds the second button of the sheet, the confirm action, typed
     * as a MaterialButton.
     */
    @NonNull
    public final MaterialButton viewSubhead;

    public FragmentDeleteAccountBottomSheetBinding(
        @NonNull LinearLayout root,
        @NonNull MaterialButton btnCancel,
        @NonNull MaterialButton viewSubhead
    ) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.viewSubhead = viewSubhead;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
