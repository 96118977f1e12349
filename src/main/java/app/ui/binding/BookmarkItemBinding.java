/*
 * Inflates or wraps the large news card layout and holds typed references to its root
 * ConstraintLayout and seven child views. inflate creates the view tree, optionally adds it to the
 * parent, then hands it to bind. bind looks up every child by id and passes them to the
 * constructor in a fixed order, and getRoot returns the stored root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.BackgroundText;

/**
 * Binding for a ConstraintLayout bookmark item with seven child references: the big news card of
 * the home list.
 */
public final class BookmarkItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AddBookmarkButton bookmarkButton;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final BackgroundText backgroundText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Arguments are stored in parameter order without checks. titleText and subtitleText share a
     * type, so swapping them compiles and only shows up on screen.
     */
    public BookmarkItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull AddBookmarkButton bookmarkButton,
        @NonNull AppCompatImageView thumbnailImage, @NonNull ShapeableImageView coverImage,
        @NonNull MaterialButton actionButton, @NonNull MaterialTextView titleText,
        @NonNull BackgroundText backgroundText, @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.bookmarkButton = bookmarkButton;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.backgroundText = backgroundText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the inflated root rather than
        // parent; the root is then added by hand below when requested. A true flag with a null
        // parent makes the addView call throw NullPointerException.
        View root = inflater.inflate(R.layout.item_block_news_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkItemBinding bind(@NonNull View root) {
        // The root is cast to ConstraintLayout, so any other root type throws ClassCastException.
        // Each child is fetched through ViewFinder.requireView by its id, in the order of the
        // constructor's parameters.
        return new BookmarkItemBinding((ConstraintLayout) root,
                ViewFinder.<AddBookmarkButton>requireView(root, R.id.bookmarkButton),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.thumbnailImage),
                ViewFinder.<ShapeableImageView>requireView(root, R.id.coverImage),
                ViewFinder.<MaterialButton>requireView(root, R.id.actionButton),
                ViewFinder.<MaterialTextView>requireView(root, R.id.titleText),
                ViewFinder.<BackgroundText>requireView(root, R.id.backgroundText),
                ViewFinder.<MaterialTextView>requireView(root, R.id.subtitleText));
    }
}
