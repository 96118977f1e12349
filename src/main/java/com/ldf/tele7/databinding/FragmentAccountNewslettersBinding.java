package com.ldf.tele7.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The account newsletters screen: its Compose content. NewslettersBindingFactory hands the views in.
 */
public final class FragmentAccountNewslettersBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;

    public FragmentAccountNewslettersBinding(
        @NonNull ConstraintLayout root,
        @NonNull ComposeView composeView
    ) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
