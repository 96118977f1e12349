/*
 * Wraps a ConstraintLayout root as a ViewBinding and records in variant which entry point built
 * it. inflate and bind record 6, and inflateAttached records 7. The two tvgrid_blank_row methods
 * go through bind, so they record 6 as well. Three layouts are inflated: activity_first,
 * dialog_about and tvgrid_blank_row.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/**
 * Binding whose only view is its {@link ConstraintLayout} root.
 */
public final class ConstraintLayoutBinding implements ViewBinding {
    // Identifies which layout this binding was created for.
    public final int variant;
    @NonNull
    public final ConstraintLayout root;

    public ConstraintLayoutBinding(@NonNull final ConstraintLayout root, final int variant) {
        this.variant = variant;
        this.root = root;
    }

    @NonNull
    public static ConstraintLayoutBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        // Inflated unattached; parent only provides layout parameters.
        final View rootView = inflater.inflate(R.layout.activity_first, parent, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConstraintLayoutBinding((ConstraintLayout) rootView, 6);
    }

    @NonNull
    public static ConstraintLayoutBinding inflateAttached(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Unlike inflate, this can attach the root to parent, and parent must then be non-null for
        // addView.
        final View rootView = inflater.inflate(R.layout.dialog_about, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Variant 7 sets this factory apart from every other one here, all of which give 6.
        return new ConstraintLayoutBinding((ConstraintLayout) rootView, 7);
    }

    /** Binds an inflated row whose only view is its root. */
    @NonNull
    public static ConstraintLayoutBinding bind(@NonNull final View rootView) {
        // Does no lookup; only the cast can fail, with ClassCastException when rootView is not a
        // ConstraintLayout.
        return new ConstraintLayoutBinding((ConstraintLayout) rootView, 6);
    }

    /** The TV grid's blank row (below its filter bar). */
    @NonNull
    public static ConstraintLayoutBinding inflateEmpty(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Same layout as inflatePayload; the only difference is the optional attach to parent
        // before binding.
        final View rootView = inflater.inflate(R.layout.tvgrid_blank_row, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /** The TV grid's blank first row (above its filter bar). */
    @NonNull
    public static ConstraintLayoutBinding inflatePayload(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        // Never attaches; the row is returned for the caller to place.
        return bind(inflater.inflate(R.layout.tvgrid_blank_row, parent, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
