/*
 * Gives typed access to the views of the item_block_news_small layout, so a news card's content
 * can be set without searching the view tree each time. inflate builds the hierarchy, adds it to
 * parent only on request, and hands the root to bind. bind casts the root and fetches each child
 * by id through ViewFinder.requireView, then passes the six views to the constructor in its
 * parameter order. The binding holds only these final references, so one instance points at the
 * same views for as long as it exists.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;

/** A small news card: cover, type icon, title, date, tag button and bookmark button. */
public final class ImageToggleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView thumbnailImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView dateText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AddBookmarkButton bookmarkButton;

    /**
     * Stores the views exactly as given; bind supplies them in this parameter order, one per
     * layout id.
     */
    public ImageToggleBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView thumbnailImage, @NonNull MaterialTextView titleText, @NonNull MaterialTextView dateText, @NonNull MaterialButton actionButton, @NonNull AddBookmarkButton bookmarkButton) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.dateText = dateText;
        this.actionButton = actionButton;
        this.bookmarkButton = bookmarkButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root instead of parent, which is what bind
        // must cast. A non-null parent still lets the inflater build layout params for the root
        // from its attributes. Attaching is done separately just below.
        View root = inflater.inflate(R.layout.item_block_news_small, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageToggleBinding bind(@NonNull View root) {
        // The layout's root must be a LinearLayout or this cast throws ClassCastException. Each
        // child is then fetched by id from this root, for example coverImage from R.id.coverImage.
        return new ImageToggleBinding((LinearLayout) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.coverImage),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.thumbnailImage),
                ViewFinder.<MaterialTextView>requireView(root, R.id.titleText),
                ViewFinder.<MaterialTextView>requireView(root, R.id.dateText),
                ViewFinder.<MaterialButton>requireView(root, R.id.actionButton),
                ViewFinder.<AddBookmarkButton>requireView(root, R.id.bookmarkButton));
    }
}
