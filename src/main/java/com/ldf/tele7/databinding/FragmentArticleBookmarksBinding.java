/*
 * Groups the bookmarked-articles screen's views behind one object. It is built from views found
 * elsewhere and has no inflate or bind of its own. getRoot returns the constraint layout that
 * holds the list, the animation and the loading row.
 */
package com.ldf.tele7.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ConstraintImageTextBinding;
import com.airbnb.lottie.LottieAnimationView;

/**
 * The bookmarked articles screen: the list, its animation and the loading row. ArticleBookmarksBinder hands the views in.
 */
public final class FragmentArticleBookmarksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final RecyclerView rvArticleBookmarks;
    @NonNull
    public final LottieAnimationView vAnimation;
    /**
     * A nested binding of the loading row's own layout, so its image and text are reached through
     * it rather than through fields here.
     */
    @NonNull
    public final ConstraintImageTextBinding layoutLoading;

    /**
     * Every argument is stored as given and nothing is looked up, so the caller decides which
     * views fill each field.
     */
    public FragmentArticleBookmarksBinding(
        @NonNull ConstraintLayout root,
        @NonNull RecyclerView rvArticleBookmarks,
        @NonNull LottieAnimationView vAnimation,
        @NonNull ConstraintImageTextBinding layoutLoading
    ) {
        this.root = root;
        this.rvArticleBookmarks = rvArticleBookmarks;
        this.vAnimation = vAnimation;
        this.layoutLoading = layoutLoading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
