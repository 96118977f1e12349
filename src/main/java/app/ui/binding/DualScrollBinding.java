package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds two HorizontalScrollView references: root, which getRoot returns, and contentScroll.
 */
public final class DualScrollBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView root;
    @NonNull
    public final HorizontalScrollView contentScroll;

    public DualScrollBinding(@NonNull final HorizontalScrollView root, @NonNull final HorizontalScrollView contentScroll) {
        this.root = root;
        this.contentScroll = contentScroll;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
