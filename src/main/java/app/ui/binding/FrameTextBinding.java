/*
 * Pairs a FrameLayout root with one MaterialTextView. There is no inflate or bind here; the
 * creator looks up both views and passes them to the constructor, and getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MaterialTextView textView;

    public FrameTextBinding(@NonNull final FrameLayout root, @NonNull final MaterialTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
