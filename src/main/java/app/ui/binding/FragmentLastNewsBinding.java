package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/** The last news screen: its toolbar with the back button, and the list of news. */
public final class FragmentLastNewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    public FragmentLastNewsBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar,
        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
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
            new Toolbar((AppCompatImageView) rootView.requireViewById(R.id.last_news_back)),
            (RecyclerView) rootView.requireViewById(R.id.last_news_list));
    }

    /** The toolbar: its back button. */
    public static final class Toolbar {
        @NonNull
        public final View backButton;

        public Toolbar(@NonNull View backButton) {
            this.backButton = backButton;
        }
    }
}
