/*
 * Holds final references to the search screen's root, Lottie loading view, results list and a
 * ToggleHolder, all set only through the public constructor. getRoot returns the rootView passed
 * there.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The search screen: its filter bar (field, clear button, sort choices), the results and the loader. */
public final class FragmentSearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * It is typed LottieAnimationView, so the constructor needs that class, not a plain View, in
     * this slot.
     */
    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToggleHolder toggleHolder;

    public FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView loadingView,
        @NonNull RecyclerView recyclerView, @NonNull ToggleHolder toggleHolder) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toggleHolder = toggleHolder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
