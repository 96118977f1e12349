/*
 * Pairs a FrameLayout root with a FragmentContainerView that fragments are placed into. Nothing
 * here inflates or looks up views; the constructor stores what its caller found, and getRoot
 * returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FrameFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    public FrameFragmentBinding(
        @NonNull final FrameLayout root,
        @NonNull final FragmentContainerView fragmentContainerView
    ) {
        this.root = root;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
