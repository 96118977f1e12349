package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/** The last news screen: its toolbar with the back button and the title, the loader, and the list of news. */
public final class FragmentLastNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ProgressBar loader;

    public FragmentLastNewsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
        @NonNull RecyclerView recyclerView, @NonNull ProgressBar loader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.loader = loader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the views of an inflated fragment_last_news; a missing one throws naming its id. */
    @NonNull
    public static FragmentLastNewsBinding bind(@NonNull View rootView) {
        return new FragmentLastNewsBinding((ConstraintLayout) rootView,
            new Toolbar((AppCompatImageView) rootView.requireViewById(R.id.last_news_back),
                (TextView) rootView.requireViewById(R.id.last_news_title)),
            (RecyclerView) rootView.requireViewById(R.id.last_news_list),
            (ProgressBar) rootView.requireViewById(R.id.last_news_loader));
    }

    /** The toolbar: its back button and the list's title. */
    public static final class Toolbar {
        @NonNull
        public final View backButton;

        @NonNull
        public final TextView title;

        public Toolbar(@NonNull View backButton, @NonNull TextView title) {
            this.backButton = backButton;
            this.title = title;
        }
    }
}
