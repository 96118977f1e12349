package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The article screen: its Compose content. ArticleBinder hands the views in.
 */
public final class FragmentArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ComposeView composeView;

    public FragmentArticleBinding(
        @NonNull ConstraintLayout root,
        @NonNull ComposeView composeView
    ) {
        this.root = root;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
