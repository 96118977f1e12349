/*
 * Holds the four child views of a small program cell under its ConstraintLayout root. There is no
 * inflate: bind takes a view inflated elsewhere. ConstraintProgramBinding also calls bind on the
 * cell nested inside a large program cell, so the same ids are looked up under that subview.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.Notes;

/** A small program cell of a channel's column (R.layout.u_home_channelgrid_item_channel). */
public final class ConstraintChannelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final MaterialTextView startHourView;
    @NonNull public final MaterialTextView titleView;
    @NonNull public final MaterialTextView tagsView;
    @NonNull public final Notes notes;

    public ConstraintChannelBinding(@NonNull ConstraintLayout root, @NonNull MaterialTextView startHourView,
        @NonNull MaterialTextView titleView, @NonNull MaterialTextView tagsView, @NonNull Notes notes) {
        this.root = root;
        this.startHourView = startHourView;
        this.titleView = titleView;
        this.tagsView = tagsView;
        this.notes = notes;
    }

    @NonNull
    public static ConstraintChannelBinding bind(@NonNull View rootView) {
        // Any layout bound here must keep a ConstraintLayout root and all four grid_cell_ ids,
        // including the cell inside a large program cell.
        return new ConstraintChannelBinding((ConstraintLayout) rootView,
            ViewFinder.<MaterialTextView>requireView(rootView, R.id.grid_cell_start_hour),
            ViewFinder.<MaterialTextView>requireView(rootView, R.id.grid_cell_title),
            ViewFinder.<MaterialTextView>requireView(rootView, R.id.grid_cell_tags),
            ViewFinder.<Notes>requireView(rootView, R.id.grid_cell_notes));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
