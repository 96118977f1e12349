/*
 * Binds the item_replay_platform layout: a LinearLayout holding a MaterialCardView, a platform
 * image and two GridViews for the logo rows. inflate builds the hierarchy, attaches it only on
 * request, and calls bind. bind casts the root and fetches all four children through
 * ViewFinder.requireView. The binding sets no adapter on either grid.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.card.MaterialCardView;
import com.ldf.tele7.R;

/** A replay platform tile: its image over two rows of channel logos. */
public final class ReplayPlatformBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final AppCompatImageView platformImage;

    /**
     * row1Grid and row2Grid are separate GridViews from R.id.row1Grid and R.id.row2Grid, so each
     * row shows only what its own adapter supplies.
     */
    @NonNull
    public final GridView row1Grid;

    @NonNull
    public final GridView row2Grid;

    public ReplayPlatformBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView card, @NonNull AppCompatImageView platformImage, @NonNull GridView row1Grid, @NonNull GridView row2Grid) {
        this.rootView = rootView;
        this.card = card;
        this.platformImage = platformImage;
        this.row1Grid = row1Grid;
        this.row2Grid = row2Grid;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReplayPlatformBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout's root to cast, not parent.
        View root = inflater.inflate(R.layout.item_replay_platform, parent, false);
        // True requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReplayPlatformBinding bind(@NonNull View root) {
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new ReplayPlatformBinding((LinearLayout) root,
                ViewFinder.<MaterialCardView>requireView(root, R.id.card),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.platformImage),
                ViewFinder.<GridView>requireView(root, R.id.row1Grid),
                ViewFinder.<GridView>requireView(root, R.id.row2Grid));
    }
}
