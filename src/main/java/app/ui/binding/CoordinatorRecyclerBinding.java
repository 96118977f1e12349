/*
 * Binds an inflated screen whose root is a CoordinatorLayout and exposes its RecyclerView, looked
 * up through ViewFinder under recyclerView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.ldf.tele7.R;

public final class CoordinatorRecyclerBinding implements ViewBinding {
    /**
     * Typed as plain View although the constructor only accepts a CoordinatorLayout, so callers
     * that need coordinator methods have to cast.
     */
    @NonNull
    public final View root;
    @NonNull
    public final RecyclerView recyclerView;

    public CoordinatorRecyclerBinding(
        @NonNull final CoordinatorLayout root,
        @NonNull final RecyclerView recyclerView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The TV grid's simple list, on its screen's root. */
    @NonNull
    public static CoordinatorRecyclerBinding bind(@NonNull View root) {
        // The root cast runs before the lookup, so a wrong root type throws ClassCastException.
        return new CoordinatorRecyclerBinding((CoordinatorLayout) root,
                ViewFinder.<RecyclerView>requireView(root, R.id.recyclerView));
    }
}
