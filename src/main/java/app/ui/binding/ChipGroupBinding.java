/*
 * Binds R.layout.item_block_categories, a title over a group of category chips. inflate produces
 * the LinearLayout root, bind fetches the title and the ChipGroup by id, and the constructor
 * stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/** A title over a group of category chips. */
public final class ChipGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView title;

    /**
     * The binding holds the ChipGroup but adds no chips to it; any chips come from the layout or
     * from code that uses this field.
     */
    @NonNull
    public final ChipGroup group;

    public ChipGroupBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView title, @NonNull ChipGroup group) {
        this.rootView = rootView;
        this.title = title;
        this.group = group;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the layout's root, so bind sees the
        // LinearLayout. When attachToParent is true, addView then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_block_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipGroupBinding bind(@NonNull View root) {
        return new ChipGroupBinding((LinearLayout) root,
                ViewFinder.<MaterialTextView>requireView(root, R.id.title),
                ViewFinder.<ChipGroup>requireView(root, R.id.group));
    }
}
