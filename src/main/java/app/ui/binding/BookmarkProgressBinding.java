/*
 * Binds one of two layouts to a single holder type: a bookmark card with a progress bar, or a TV
 * grid screen with an all-day list. bind first probes for the all-day list; if it is present, bind
 * builds the variant-3 form from four grid views. Otherwise it requires four card views, reports
 * the first missing id, and builds variant 2. The four generic View fields are filled in both
 * forms, so code reading them must know which variant it holds, and getRoot uses the variant to
 * choose its cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.TvGridFilter;

public final class BookmarkProgressBinding implements ViewBinding {
    // Selects how getRoot() returns the root view
    public final int variant;

    @NonNull
    public final View rootView;

    @NonNull
    public final View bookmarkButton;

    @NonNull
    public final View albumCard;

    @NonNull
    public final View coverImage;

    @NonNull
    public final View miniPlayerProgress;

    // The TV grid's all-day list (variant 3) shares this binding; the other variants leave these
    // null. recyclerView and tvGridAllDayList are the one list, under the names the grid reads.
    public final View topSpace;
    public final View headerDivider;
    public final TvGridFilter filter;
    public final RecyclerView tvGridAllDayList;
    public final RecyclerView recyclerView;

    /**
     * Used by bind with variant 2 for the card layout. The grid fields are set to null, so reading
     * topSpace, filter or either list on such a binding yields null.
     */
    public BookmarkProgressBinding(@NonNull ViewGroup rootView,
        @NonNull View bookmarkButton, @NonNull View albumCard,
        @NonNull View coverImage,
        @NonNull View miniPlayerProgress, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.bookmarkButton = bookmarkButton;
        this.albumCard = albumCard;
        this.coverImage = coverImage;
        this.miniPlayerProgress = miniPlayerProgress;
        this.topSpace = null;
        this.headerDivider = null;
        this.filter = null;
        this.tvGridAllDayList = null;
        this.recyclerView = null;
    }

    /** The TV grid's all-day list: its top space, header divider, filter and list (variant 3). */
    public BookmarkProgressBinding(@NonNull ViewGroup rootView, @NonNull View topSpace,
        @NonNull View headerDivider, @NonNull TvGridFilter filter,
        @NonNull RecyclerView tvGridAllDayList) {
        this.variant = 3;
        this.rootView = rootView;
        // In this form the generic fields alias the grid views: bookmarkButton is topSpace,
        // albumCard the divider, coverImage the filter and miniPlayerProgress the list.
        this.bookmarkButton = topSpace;
        this.albumCard = headerDivider;
        this.coverImage = filter;
        this.miniPlayerProgress = tvGridAllDayList;
        this.topSpace = topSpace;
        this.headerDivider = headerDivider;
        this.filter = filter;
        this.tvGridAllDayList = tvGridAllDayList;
        this.recyclerView = tvGridAllDayList;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Variant 0, and any value not listed, casts to ConstraintLayout, which throws
        // ClassCastException for any other root type. Variants 1 and 3 return the root without a
        // cast.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            case 1:
            case 3:
                return rootView;
            default:
                return (ConstraintLayout) rootView;
        }
    }

    @NonNull
    public static BookmarkProgressBinding bind(@NonNull View rootView) {
        // The TV grid binds its all-day list through this same call, on its screen's root.
        RecyclerView allDayList = (RecyclerView) ViewFinder.findChildView(rootView, R.id.tvGridAllDayList);
        // A null result here is not an error; it sends bind on to the card layout's lookups below.
        if (allDayList != null) {
            return new BookmarkProgressBinding((ViewGroup) rootView,
                ViewFinder.<View>requireView(rootView, R.id.topSpace),
                ViewFinder.<View>requireView(rootView, R.id.headerDivider),
                ViewFinder.<TvGridFilter>requireView(rootView, R.id.filter),
                allDayList);
        }
        // id always holds the id of the latest lookup, so after a break it names the first view
        // that was missing. For example, with bookmark_button found and album_card absent, the
        // message ends in the resource name of album_card, in the package:id/album_card form.
        int id;
        missingId: {
            id = R.id.bookmark_button;
            AddBookmarkButton bookmarkButton = (AddBookmarkButton) ViewFinder.findChildView(rootView, id);
            if (bookmarkButton == null) {
                break missingId;
            }

            id = R.id.album_card;
            View albumCard = ViewFinder.findChildView(rootView, id);
            if (albumCard == null) {
                break missingId;
            }

            id = R.id.cover_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.mini_player_progress;
            LinearProgressIndicator miniPlayerProgress =
                (LinearProgressIndicator) ViewFinder.findChildView(rootView, id);
            if (miniPlayerProgress == null) {
                break missingId;
            }

            // Reached only when all four views were found. The root is cast to ConstraintLayout
            // here, and variant 2 falls to getRoot's default branch, which repeats that cast.
            return new BookmarkProgressBinding((ConstraintLayout) rootView, bookmarkButton,
                albumCard, coverImage, miniPlayerProgress, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
