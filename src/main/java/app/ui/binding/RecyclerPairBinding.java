/*
 * Inflates the slideshow block layout and wraps its root RecyclerView, stored twice as rootView
 * and listView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

public final class RecyclerPairBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView listView;

    public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false keeps inflate from adding the root itself. The explicit addView
        // follows only when requested, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_block_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The list is the layout's root. */
    @NonNull
    public static RecyclerPairBinding bind(@NonNull View root) {
        // A root that is not a RecyclerView throws ClassCastException here. Otherwise both fields
        // reference the one list, so configuring listView configures the root.
        return new RecyclerPairBinding((RecyclerView) root, (RecyclerView) root);
    }
}
