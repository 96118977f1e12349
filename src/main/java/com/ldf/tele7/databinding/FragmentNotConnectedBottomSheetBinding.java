/*
 * Wraps the not-connected sheet's top layout and its four child views. bind finds each view under
 * an already inflated root, and the sheet then uses the fields to set the message and to react to
 * the sign-in button and the two text links.
 */
package com.ldf.tele7.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.button.MaterialButton;
import com.ldf.tele7.R;

/** The not-connected sheet: its message, the sign-in button, and the "later" and "already seen" links. */
public final class FragmentNotConnectedBottomSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final MaterialButton connectButton;
    @NonNull
    public final TextView laterText;
    @NonNull
    public final TextView alreadySeenText;

    public FragmentNotConnectedBottomSheetBinding(@NonNull LinearLayout root, @NonNull TextView messageText,
            @NonNull MaterialButton connectButton, @NonNull TextView laterText, @NonNull TextView alreadySeenText) {
        this.root = root;
        this.messageText = messageText;
        this.connectButton = connectButton;
        this.laterText = laterText;
        this.alreadySeenText = alreadySeenText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The root must be the inflated not-connected layout. Each child is fetched by its id through
     * ViewFinder, typed by the explicit type argument.
     */
    @NonNull
    public static FragmentNotConnectedBottomSheetBinding bind(@NonNull View root) {
        // The cast requires the layout's top element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new FragmentNotConnectedBottomSheetBinding((LinearLayout) root,
                ViewFinder.<TextView>requireView(root, R.id.messageText),
                ViewFinder.<MaterialButton>requireView(root, R.id.connectButton),
                ViewFinder.<TextView>requireView(root, R.id.laterText),
                ViewFinder.<TextView>requireView(root, R.id.alreadySeenText));
    }
}
