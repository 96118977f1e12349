/*
 * Inflates item_edit_country and adds it to parent only when attachToParent is true.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/**
 * Same shape as FrameTextBinding: a FrameLayout root plus one MaterialTextView (a row of the
 * country sheet).
 */
public final class FrameTextAltBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MaterialTextView textView;

    public FrameTextAltBinding(@NonNull final FrameLayout root, @NonNull final MaterialTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FrameTextAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached first, so the attach below is the only way the row joins parent.
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_edit_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The text view comes straight from findViewById on the root under textView, with a cast
        // and no separate presence check.
        return new FrameTextAltBinding((FrameLayout) root, (MaterialTextView) root.findViewById(R.id.textView));
    }
}
