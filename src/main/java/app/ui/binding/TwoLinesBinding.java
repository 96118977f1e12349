/*
 * Wraps only the separator layout's root, since the layout has no views to bind, so inflate passes
 * the inflated view straight to the constructor. The view is inflated detached and added to parent
 * afterward only when attachToParent is true, in which case parent must not be null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/** The separator between blocks: a line with nothing bound. */
public final class TwoLinesBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public TwoLinesBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_block_separator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TwoLinesBinding(root);
    }
}
