/*
 * Binds the titled horizontal media list of R.layout.item_media_carousel. inflate creates the
 * LinearLayout root, and bind collects the title and the RecyclerView. This class sets neither the
 * list's adapter nor its layout manager.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/** A titled horizontal list of media. */
public final class CarouselListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    public CarouselListBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the return value is the LinearLayout
        // itself. When attachToParent is true, it is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.item_media_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarouselListBinding bind(@NonNull View root) {
        // Only titleView and recyclerView are looked up. Any other view in the layout is reachable
        // only through getRoot.
        return new CarouselListBinding((LinearLayout) root,
                ViewFinder.<MaterialTextView>requireView(root, R.id.titleView),
                ViewFinder.<RecyclerView>requireView(root, R.id.recyclerView));
    }
}
