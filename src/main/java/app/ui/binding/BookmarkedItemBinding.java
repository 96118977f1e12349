/*
 * Gives typed access to the views of R.layout.item_bookmarked_media, a bookmarked media row whose
 * root is a LinearLayout. inflate inflates the layout and hands the root to bind. bind fetches the
 * six children by id through ViewFinder.requireView and passes them, with the root, to the
 * constructor in its parameter order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.Notes;

/** A bookmarked media row: image, channel icon, title, subtitle, rating and bookmark button. */
public final class BookmarkedItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final MaterialTextView subtitleView;

    /**
     * The rating row, a Notes view; the size of its icons comes from its iconNote attribute
     * (NotesType).
     */
    @NonNull
    public final Notes notes;

    /**
     * This binding only exposes the button; this class sets no listener or state on it.
     */
    @NonNull
    public final AddBookmarkButton bookmarkButton;

    public BookmarkedItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView imageView, @NonNull AppCompatImageView iconView, @NonNull MaterialTextView textView, @NonNull MaterialTextView subtitleView, @NonNull Notes notes, @NonNull AddBookmarkButton bookmarkButton) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.textView = textView;
        this.subtitleView = subtitleView;
        this.notes = notes;
        this.bookmarkButton = bookmarkButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated LinearLayout, not parent.
        // The optional addView then attaches it, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.item_bookmarked_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkedItemBinding bind(@NonNull View root) {
        // The cast throws ClassCastException if the layout's top view is not a LinearLayout. The
        // other arguments follow the constructor's order: image, icon, title, subtitle, notes,
        // bookmark button.
        return new BookmarkedItemBinding((LinearLayout) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.imageView),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.iconView),
                ViewFinder.<MaterialTextView>requireView(root, R.id.textView),
                ViewFinder.<MaterialTextView>requireView(root, R.id.subtitleView),
                ViewFinder.<Notes>requireView(root, R.id.notes),
                ViewFinder.<AddBookmarkButton>requireView(root, R.id.bookmarkButton));
    }
}
