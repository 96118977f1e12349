/*
 * Binds the item_block_carousel layout, a LinearLayout with a text view and a RecyclerView, to two
 * typed final fields. inflate creates the hierarchy, attaches it only on request, and passes the
 * root to bind. bind casts the root and fetches both children by id through
 * ViewFinder.requireView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/** A title over a horizontal list. */
public final class RecyclerTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Bound from R.id.text; in this layout the heading view's id is text rather than title.
     */
    @NonNull
    public final MaterialTextView text;

    @NonNull
    public final RecyclerView listView;

    public RecyclerTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView text, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.text = text;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root that bind casts; attaching
        // happens below when asked.
        View root = inflater.inflate(R.layout.item_block_carousel, parent, false);
        // Requires a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerTextBinding bind(@NonNull View root) {
        // Throws ClassCastException if the layout's root is not a LinearLayout; the list comes
        // from R.id.listView.
        return new RecyclerTextBinding((LinearLayout) root,
                ViewFinder.<MaterialTextView>requireView(root, R.id.text),
                ViewFinder.<RecyclerView>requireView(root, R.id.listView));
    }
}
