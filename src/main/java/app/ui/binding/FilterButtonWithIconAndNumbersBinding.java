/*
 * Holds typed references to the views of the filter_button_with_icon_and_numbers layout in final
 * fields. The layout can be created by inflate or taken already inflated by bind. inflate always
 * inflates detached and hands the new root to bind, so both paths end in the same constructor and
 * nothing else is stored.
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

/** A filter button with a counter: its outline (the root), counter, label and right icon. */
public final class FilterButtonWithIconAndNumbersBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both; there is no
     * separate layer view inside the layout.
     */
    @NonNull
    public final LinearLayout layerListItem;

    @NonNull
    public final MaterialTextView numbers;

    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final ImageView iconRight;

    public FilterButtonWithIconAndNumbersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layerListItem, @NonNull MaterialTextView numbers, @NonNull MaterialTextView label, @NonNull ImageView iconRight) {
        this.rootView = rootView;
        this.layerListItem = layerListItem;
        this.numbers = numbers;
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
    public static FilterButtonWithIconAndNumbersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without adding it; the add, when wanted, happens just below.
        View root = inflater.inflate(R.layout.filter_button_with_icon_and_numbers, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterButtonWithIconAndNumbersBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or both casts throw ClassCastException; numbers, label
        // and iconRight are found by id under it through ViewFinder.
        return new FilterButtonWithIconAndNumbersBinding((LinearLayout) rootView,
                (LinearLayout) rootView,
                ViewFinder.<MaterialTextView>requireView(rootView, R.id.numbers),
                ViewFinder.<MaterialTextView>requireView(rootView, R.id.label),
                ViewFinder.<ImageView>requireView(rootView, R.id.iconRight));
    }
}
