/*
 * Binds the item_block_top_streaming layout: a LinearLayout holding a title, an ItemsPack view and
 * a RecyclerView. inflate builds the layout, adds it to parent only when attachToParent is true,
 * and delegates to bind. bind casts the root and fetches the three children by id through
 * ViewFinder.requireView. No adapter or layout manager is set on the list here.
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
import com.ldf.tele7.ui.component.xml.ItemsPack;

/** A titled row of streaming packs over a horizontal list. */
public final class PagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView title;

    /**
     * Bound from R.id.pack and typed as the app's ItemsPack view.
     */
    @NonNull
    public final ItemsPack pack;

    @NonNull
    public final RecyclerView listView;

    public PagerBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title, @NonNull ItemsPack pack, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.title = title;
        this.pack = pack;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the layout root that bind casts, not parent; attaching
        // is left to the check below.
        View root = inflater.inflate(R.layout.item_block_top_streaming, parent, false);
        // Passing true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View root) {
        // The root must be a LinearLayout, or the cast throws ClassCastException before any child
        // lookup.
        return new PagerBinding((LinearLayout) root,
                ViewFinder.<MaterialTextView>requireView(root, R.id.title),
                ViewFinder.<ItemsPack>requireView(root, R.id.pack),
                ViewFinder.<RecyclerView>requireView(root, R.id.listView));
    }
}
