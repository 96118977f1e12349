/*
 * Builds a large program cell from two nested bindings rather than from single views. bind finds
 * the subviews grid_cell_cell and grid_cell_bookmark_progress under the root and binds each with
 * its own class. The small cell's texts are then read through cell, and the picture part through
 * bookmarkProgress.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.ldf.tele7.R;

/**
 * A large program cell of a channel's column (R.layout.u_home_channelgrid_item_program): the small
 * cell's texts, and the picture with its progress and bookmark.
 */
public final class ConstraintProgramBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ConstraintChannelBinding cell;
    @NonNull public final BookmarkProgressBinding bookmarkProgress;

    public ConstraintProgramBinding(@NonNull ConstraintLayout root, @NonNull ConstraintChannelBinding cell,
        @NonNull BookmarkProgressBinding bookmarkProgress) {
        this.root = root;
        this.cell = cell;
        this.bookmarkProgress = bookmarkProgress;
    }

    @NonNull
    public static ConstraintProgramBinding bind(@NonNull View rootView) {
        // requireView is called here without a type argument, so each subview is passed on as a
        // plain View. ConstraintChannelBinding.bind then casts its subview to ConstraintLayout
        // itself.
        return new ConstraintProgramBinding((ConstraintLayout) rootView,
            ConstraintChannelBinding.bind(ViewFinder.requireView(rootView, R.id.grid_cell_cell)),
            BookmarkProgressBinding.bind(ViewFinder.requireView(rootView, R.id.grid_cell_bookmark_progress)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
