/*
 * Holds the logo, name and program list of one channel's column under a ConstraintLayout root.
 * TvGridAllDayAdapter inflates R.layout.u_home_channelgrid with attachToRoot false, hands the view
 * to bind and passes the binding to ChannelHolder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/** A channel's column of the all-day TV grid (R.layout.u_home_channelgrid). */
public final class ConstraintChannelGridBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;
    @NonNull public final ImageView logoView;
    @NonNull public final MaterialTextView nameView;
    /**
     * TvGridAllDayAdapter's payload path reads this list's adapter. When that adapter is a
     * SubItemAdapter, it submits the new program cells to it without a full rebind.
     */
    @NonNull public final RecyclerView recyclerView;

    public ConstraintChannelGridBinding(@NonNull ConstraintLayout root, @NonNull ImageView logoView,
        @NonNull MaterialTextView nameView, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.logoView = logoView;
        this.nameView = nameView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ConstraintChannelGridBinding bind(@NonNull View rootView) {
        return new ConstraintChannelGridBinding((ConstraintLayout) rootView,
            ViewFinder.<ImageView>requireView(rootView, R.id.channel_grid_logo),
            ViewFinder.<MaterialTextView>requireView(rootView, R.id.channel_grid_name),
            ViewFinder.<RecyclerView>requireView(rootView, R.id.channel_grid_programs));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
