/*
 * Pairs the channel-pack settings screen's top layout with the ComposeView that draws its content.
 * The screen sets its Compose content on composeViewSettingsSelroDor, and getRoot gives back the
 * enclosing constraint layout.
 */
package com.ldf.tele7.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The channel pack setting: its Compose content. SettingsSelroDorBinder hands the views in. */
public final class FragmentSettingsChannelPackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeViewSettingsSelroDor;

    public FragmentSettingsChannelPackBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeViewSettingsSelroDor) {
        this.root = root;
        this.composeViewSettingsSelroDor = composeViewSettingsSelroDor;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
