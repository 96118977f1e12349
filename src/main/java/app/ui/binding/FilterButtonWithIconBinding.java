/*
 * Wraps the views of the filter_button_with_icon layout behind final typed fields. It is built
 * either by inflate, which creates the layout detached and passes it on, or by bind on a view
 * already inflated. Both paths construct the binding inside bind, so its lookups are the one place
 * where a layout change must be matched.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/** A filter button: its outline (the root), check icon, label and right icon. */
public final class FilterButtonWithIconBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is not a separate child: bind hands the root in again, so this field and rootView are
     * the same LinearLayout.
     */
    @NonNull
    public final LinearLayout layerListItem;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final ImageView iconRight;

    public FilterButtonWithIconBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layerListItem, @NonNull ImageView iconLeft, @NonNull MaterialTextView label, @NonNull ImageView iconRight) {
        this.rootView = rootView;
        this.layerListItem = layerListItem;
        this.iconLeft = iconLeft;
        this.label = label;
        this.iconRight = iconRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent, added to it when attachToParent is set. */
    @NonNull
    public static FilterButtonWithIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater does not add root itself, while a non-null parent still shapes
        // its layout params; a null parent gives it none and skips the add.
        View root = inflater.inflate(R.layout.filter_button_with_icon, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterButtonWithIconBinding bind(@NonNull View rootView) {
        // Both root casts throw ClassCastException if the layout's top view is not a LinearLayout;
        // iconLeft, label and iconRight are looked up by id with ViewFinder.
        return new FilterButtonWithIconBinding((LinearLayout) rootView,
                (LinearLayout) rootView,
                ViewFinder.<ImageView>requireView(rootView, R.id.iconLeft),
                ViewFinder.<MaterialTextView>requireView(rootView, R.id.label),
                ViewFinder.<ImageView>requireView(rootView, R.id.iconRight));
    }
}
