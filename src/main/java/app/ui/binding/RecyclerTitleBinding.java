/*
 * Binds the item_block_list layout: a LinearLayout holding a title and a RecyclerView. inflate
 * builds the hierarchy, adds it to parent only when attachToParent is true, and calls bind. bind
 * casts the root and fetches the title and the list through ViewFinder.requireView. Nothing is
 * configured on the list in this binding.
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

/** A title over a list; the adapter gives the list its layout manager. */
public final class RecyclerTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final RecyclerView listView;

    public RecyclerTitleBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.title = title;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the layout's own root because the flag is false; a non-null parent still
        // supplies its layout params.
        View root = inflater.inflate(R.layout.item_block_list, parent, false);
        // A null parent with true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerTitleBinding bind(@NonNull View root) {
        // The cast needs a LinearLayout root. The children are looked up by R.id.title and
        // R.id.listView.
        return new RecyclerTitleBinding((LinearLayout) root,
                ViewFinder.<MaterialTextView>requireView(root, R.id.title),
                ViewFinder.<RecyclerView>requireView(root, R.id.listView));
    }
}
