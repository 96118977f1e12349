package com.google.android.material.appbar;

import androidx.core.view.WindowInsetsCompat;

/**
 * The collapsing toolbar's package-private last insets, for its insets listener that the compiled
 * code holds outside this package (app.tracking2.SettingsAdapter).
 */
public final class CollapsingToolbarLayoutInsets {
    private CollapsingToolbarLayoutInsets() {
    }

    public static WindowInsetsCompat get(CollapsingToolbarLayout layout) {
        return layout.lastInsets;
    }

    public static void set(CollapsingToolbarLayout layout, WindowInsetsCompat insets) {
        layout.lastInsets = insets;
    }
}
