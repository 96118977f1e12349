/*
 * Groups the views of a collapsing-toolbar screen into three parts: a Toolbar holder, a Header
 * holder, and the list and loader kept directly on the binding. bind looks each view up by id with
 * View.requireViewById. It builds the two holders first and then passes them, with the root cast
 * to CoordinatorLayout, to the constructor. No state is kept beyond these final references.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.GenderMenu;
import com.ldf.tele7.ui.component.xml.Search;

/** The last replays screen: its collapsing toolbar, the genre menu under it, the list and the loader. */
public final class FragmentDalleVexBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * This is a plain holder, not a view; its own fields are the views.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Header header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * It is found by id and kept as a plain View, so any view type may stand at loaderView in the
     * layout.
     */
    @NonNull
    public final View loaderView;

    public FragmentDalleVexBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
        @NonNull Header header, @NonNull RecyclerView recyclerView, @NonNull View loaderView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.header = header;
        this.recyclerView = recyclerView;
        this.loaderView = loaderView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the views of an inflated fragment_last_replays; a missing one throws naming its id. */
    @NonNull
    public static FragmentDalleVexBinding bind(@NonNull View rootView) {
        // The back button, search and collapsing toolbar are cast to their widget types here but
        // stored as View in Toolbar. Callers get only View methods on them unless they cast again.
        Toolbar toolbar = new Toolbar(
            (MaterialTextView) rootView.requireViewById(R.id.title),
            (AppCompatImageView) rootView.requireViewById(R.id.backButton),
            (Search) rootView.requireViewById(R.id.search),
            (CollapsingToolbarLayout) rootView.requireViewById(R.id.collapsingToolbar));
        Header header = new Header((GenderMenu) rootView.requireViewById(R.id.genderMenu));
        return new FragmentDalleVexBinding((CoordinatorLayout) rootView, toolbar, header,
            (RecyclerView) rootView.requireViewById(R.id.recyclerView),
            rootView.requireViewById(R.id.loaderView));
    }

    /** The collapsing toolbar: title, back button and search field. */
    public static final class Toolbar {
        @NonNull
        public final MaterialTextView title;

        /**
         * It is typed View, although bind finds an AppCompatImageView under this id.
         */
        @NonNull
        public final View backButton;

        @NonNull
        public final View search;

        @NonNull
        public final View collapsingToolbar;

        public Toolbar(@NonNull MaterialTextView title, @NonNull View backButton, @NonNull View search,
            @NonNull View collapsingToolbar) {
            this.title = title;
            this.backButton = backButton;
            this.search = search;
            this.collapsingToolbar = collapsingToolbar;
        }
    }

    /** The header under the toolbar: the genre menu. */
    public static final class Header {
        @NonNull
        public final GenderMenu genderMenu;

        public Header(@NonNull GenderMenu genderMenu) {
            this.genderMenu = genderMenu;
        }
    }
}
