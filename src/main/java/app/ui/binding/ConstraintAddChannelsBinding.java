/*
 * Wraps the root of R.layout.item_tvgrid_subscribe and keeps no child references.
 * TvGridAllDayAdapter inflates that layout itself and passes the view to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The all-day grid's row that invites to pick favourite channels (R.layout.item_tvgrid_subscribe). */
public final class ConstraintAddChannelsBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    public ConstraintAddChannelsBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static ConstraintAddChannelsBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
        return new ConstraintAddChannelsBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
