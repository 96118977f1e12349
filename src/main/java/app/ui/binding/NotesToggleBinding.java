/*
 * Gives typed access to the views of the item_slideshow_news layout. inflate creates the
 * hierarchy, attaches it to parent only when asked, and passes the root to bind. bind casts the
 * root to LinearLayout and fetches the image, icon, title, date and bookmark button through
 * ViewFinder.requireView by their ids. All fields are final, so a binding keeps pointing at the
 * views found when it was built.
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

/** A news card in a slideshow: image, type icon, title, date and bookmark button. */
public final class NotesToggleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView date;

    @NonNull
    public final AddBookmarkButton bookmarkButton;

    public NotesToggleBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView image, @NonNull AppCompatImageView icon, @NonNull MaterialTextView title, @NonNull MaterialTextView date, @NonNull AddBookmarkButton bookmarkButton) {
        this.rootView = rootView;
        this.image = image;
        this.icon = icon;
        this.title = title;
        this.date = date;
        this.bookmarkButton = bookmarkButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NotesToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout's root rather than
        // parent. The optional parent only shapes the root's layout params here.
        View root = inflater.inflate(R.layout.item_slideshow_news, parent, false);
        // A true flag with a null parent fails at addView, so callers that pass true must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotesToggleBinding bind(@NonNull View root) {
        // Throws ClassCastException if the layout's root is not a LinearLayout. The ids image,
        // icon, title, date and bookmarkButton are each looked up from this root.
        return new NotesToggleBinding((LinearLayout) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.image),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.icon),
                ViewFinder.<MaterialTextView>requireView(root, R.id.title),
                ViewFinder.<MaterialTextView>requireView(root, R.id.date),
                ViewFinder.<AddBookmarkButton>requireView(root, R.id.bookmarkButton));
    }
}
