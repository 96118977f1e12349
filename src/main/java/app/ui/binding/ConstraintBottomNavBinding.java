/*
 * Groups a ConstraintLayout root with its bottom navigation bar and the container that hosts
 * fragments, giving callers typed access to both. Nothing here inflates or looks up views, so
 * whoever creates it finds the views and passes them to the constructor; getRoot returns the root
 * given.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ConstraintBottomNavBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final BottomNavigationView bottomNavigationView;
    @NonNull
    public final FragmentContainerView fragmentContainerView;

    public ConstraintBottomNavBinding(
        @NonNull final ConstraintLayout root,
        @NonNull final BottomNavigationView bottomNavigationView,
        @NonNull final FragmentContainerView fragmentContainerView
    ) {
        this.root = root;
        this.bottomNavigationView = bottomNavigationView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
