/*
 * Binds a profile header in two shapes under one type. bind builds variant 0 from a
 * ConstraintLayout root and five children found by id, throwing on the first one missing. The
 * second constructor builds variant 1 from an app bar and five views the caller supplies. Fields
 * are typed loosely, as ImageView, View and ViewGroup, so that both shapes fit, and getRoot casts
 * the root by variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.Notes;
import com.ldf.tele7.ui.component.xml.Search;

public final class ProfileHeaderBinding implements ViewBinding {
    // 0 when built from a ConstraintLayout root, 1 when built from an AppBarLayout root
    public final int variant;

    @NonNull
    public final ViewGroup rootView;

    @NonNull
    public final ImageView bookmarkButton;

    @NonNull
    public final View coverImage;

    @NonNull
    public final ViewGroup notesButton;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final View titleText;

    /**
     * In variant 0 each argument lands in the field of the same name, so here the field names
     * match the views they hold.
     */
    public ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
        @NonNull AddBookmarkButton bookmarkButton, @NonNull ShapeableImageView coverImage,
        @NonNull Notes notesButton, @NonNull MaterialTextView nameText,
        @NonNull MaterialTextView titleText) {
        this.variant = 0;
        this.rootView = rootView;
        this.bookmarkButton = bookmarkButton;
        this.coverImage = coverImage;
        this.notesButton = notesButton;
        this.nameText = nameText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // variant is final and set only by the two constructors, so each cast matches the root
        // type that constructor accepted: ConstraintLayout for 0, AppBarLayout for 1.
        switch (variant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (AppBarLayout) rootView;
        }
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the throw below names the first missing view.
        int id;
        missingId: {
            id = R.id.bookmark_button;
            AddBookmarkButton bookmarkButton = (AddBookmarkButton) ViewFinder.findChildView(rootView, id);
            if (bookmarkButton == null) {
                break missingId;
            }

            // The field coverImage is filled from the view with id profile_image, not from a
            // cover_image id.
            id = R.id.profile_image;
            ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildView(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.notes_button;
            Notes notesButton = (Notes) ViewFinder.findChildView(rootView, id);
            if (notesButton == null) {
                break missingId;
            }

            id = R.id.name_text;
            MaterialTextView nameText = (MaterialTextView) ViewFinder.findChildView(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // titleText is read from the subtitle_text id; the field name and the id differ.
            id = R.id.subtitle_text;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five views exist. The root is cast to ConstraintLayout after
            // the lookups, so a missing child is reported before a wrong root type.
            return new ProfileHeaderBinding((ConstraintLayout) rootView, bookmarkButton, coverImage,
                notesButton, nameText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * In this variant, bookmarkButton holds the icon image and coverImage the Search view.
     * notesButton holds the GenderMenu, nameText the header text and titleText the collapsing
     * toolbar. Code using a variant-1 binding must follow these pairings, not the field names. The
     * genre menu is taken as the ConstraintLayout it is, so the catalog cards' binding does not wait
     * on the genre menu's click hub.
     */
    public ProfileHeaderBinding(@NonNull AppBarLayout appBar,
        @NonNull AppCompatImageView iconImage, @NonNull MaterialTextView headerText,
        @NonNull Search search, @NonNull ConstraintLayout genderMenu,
        @NonNull CollapsingToolbarLayout collapsingToolbar) {
        // The assignments fit by type: genderMenu fits notesButton because both are ViewGroups,
        // and the Search view and collapsing toolbar go into the plain View fields.
        this.variant = 1;
        this.rootView = appBar;
        this.bookmarkButton = iconImage;
        this.nameText = headerText;
        this.coverImage = search;
        this.notesButton = genderMenu;
        this.titleText = collapsingToolbar;
    }
}
