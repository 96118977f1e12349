/*
 * Binds the item_slideshow_program layout to final typed fields. inflate creates it detached, may
 * add it to parent, and hands the root to bind. bind casts the root to LinearLayout and looks up
 * six children by id through ViewFinder. The custom Notes and AddBookmarkButton views are only
 * held, with no setup done here.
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

/** A programme card in a slideshow: image, channel logo, title, tags, rating and bookmark button. */
public final class HistoryToggleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    /**
     * It is an AppCompatImageView, distinct from the ShapeableImageView held in image above.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final Notes notes;

    /**
     * This custom view is held as is; the binding sets no click handling on it.
     */
    @NonNull
    public final AddBookmarkButton bookmarkButton;

    public HistoryToggleBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image, @NonNull AppCompatImageView icon, @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle, @NonNull Notes notes, @NonNull AddBookmarkButton bookmarkButton) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.notes = notes;
        this.bookmarkButton = bookmarkButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false, so the inflater derives the root's layout params
        // from it without adding it; the add is done by hand below.
        View root = inflater.inflate(R.layout.item_slideshow_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryToggleBinding bind(@NonNull View root) {
        // Each type argument names the widget expected under that id and matches the constructor
        // parameter it fills.
        return new HistoryToggleBinding((LinearLayout) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.image),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.icon),
                ViewFinder.<MaterialTextView>requireView(root, R.id.title),
                ViewFinder.<MaterialTextView>requireView(root, R.id.subtitle),
                ViewFinder.<Notes>requireView(root, R.id.notes),
                ViewFinder.<AddBookmarkButton>requireView(root, R.id.bookmarkButton));
    }
}
