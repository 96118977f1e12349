/*
 * Collects the explorer screen's views behind final fields, including a nested
 * AppBarExplorerBinding for its app bar. bind finds each child by id through ViewFinder and binds
 * the app bar sub-layout by passing the view found at appBar to AppBarExplorerBinding.bind. It
 * then hands everything, with the root cast to CoordinatorLayout, to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.ldf.tele7.R;

/** The explorer screen: its app bar, the loading, offline and error states, and the block list. */
public final class FragmentExplorerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * This is a separate binding wrapping the app bar's own views, so they are reached as its
     * fields rather than directly here.
     */
    @NonNull
    public final AppBarExplorerBinding appBar;

    /**
     * It is held as View, like the two state views below, so the layout may use any widget under
     * these ids.
     */
    @NonNull
    public final View progressBar;

    @NonNull
    public final View offlineWarning;

    @NonNull
    public final View errorMessage;

    @NonNull
    public final FrameLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentExplorerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarExplorerBinding appBar,
                                   @NonNull View progressBar, @NonNull View offlineWarning, @NonNull View errorMessage,
                                   @NonNull FrameLayout listContainer, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.offlineWarning = offlineWarning;
        this.errorMessage = errorMessage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExplorerBinding bind(@NonNull View rootView) {
        // Arguments are evaluated left to right, so the app bar sub-binding is built before the
        // remaining lookups run.
        return new FragmentExplorerBinding((CoordinatorLayout) rootView,
                AppBarExplorerBinding.bind(ViewFinder.requireView(rootView, R.id.appBar)),
                ViewFinder.requireView(rootView, R.id.progressBar),
                ViewFinder.requireView(rootView, R.id.offlineWarning),
                ViewFinder.requireView(rootView, R.id.errorMessage),
                ViewFinder.<FrameLayout>requireView(rootView, R.id.listContainer),
                ViewFinder.<RecyclerView>requireView(rootView, R.id.recyclerView));
    }
}
