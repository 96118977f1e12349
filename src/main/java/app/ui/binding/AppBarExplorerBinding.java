/*
 * Holds the views of an app bar header so callers reach them as typed final fields instead of
 * looking them up again. bind takes an already inflated view whose root must be an AppBarLayout,
 * looks up the four children by id through ViewFinder, and passes them to the constructor with
 * variant 0. getRoot hands back that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.ExplorerMenu;

/**
 * Binding for an AppBarLayout with back button, title, menu button and ExplorerMenu. variant is the
 * caller's value; bind gives 0.
 */
public final class AppBarExplorerBinding implements ViewBinding {
    // Identifies which layout this binding was created for.
    public final int variant;
    @NonNull
    public final AppBarLayout root;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ExplorerMenu explorerMenu;

    /**
     * Stores the views as given without checking them; variant is only kept for callers to read.
     */
    public AppBarExplorerBinding(
        @NonNull final AppBarLayout root,
        @NonNull final ImageButton backButton,
        @NonNull final MaterialTextView titleView,
        @NonNull final ImageButton menuButton,
        @NonNull final ExplorerMenu explorerMenu,
        final int variant
    ) {
        this.variant = variant;
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.menuButton = menuButton;
        this.explorerMenu = explorerMenu;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AppBarExplorerBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when rootView is not an AppBarLayout, and the
        // children are looked up beneath rootView, so bind can only run after inflation.
        return new AppBarExplorerBinding((AppBarLayout) rootView,
                ViewFinder.<ImageButton>requireView(rootView, R.id.backButton),
                ViewFinder.<MaterialTextView>requireView(rootView, R.id.titleView),
                ViewFinder.<ImageButton>requireView(rootView, R.id.menuButton),
                ViewFinder.<ExplorerMenu>requireView(rootView, R.id.explorerMenu), 0);
    }
}
