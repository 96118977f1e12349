/*
 * Inflates the empty bookmarks row, a single MaterialTextView, and exposes it as both rootView and
 * titleText. The three-argument inflate builds the binding first and attaches it after.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final MaterialTextView rootView;

    @NonNull
    public final MaterialTextView titleText;

    public TextPairBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.bookmarks_empty_row, parent, false);
        // Guards the inflate result before the cast; on null it throws with the message rootView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        MaterialTextView rootView = (MaterialTextView) root;
        // The same text view fills both fields, so setting text on titleText changes the root.
        return new TextPairBinding(rootView, rootView);
    }

    /** The block list's form: attachToParent adds the root to parent. */
    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        TextPairBinding binding = inflate(inflater, parent);
        // Attaching needs a non-null parent, otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
