package com.ldf.tele7.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/** A platform's catalog: its toolbar (back button and title) and the list of blocks. */
public final class FragmentCatalogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentCatalogBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the views of an inflated fragment_catalog; a missing one throws naming its id. */
    @NonNull
    public static FragmentCatalogBinding bind(@NonNull View rootView) {
        return new FragmentCatalogBinding((LinearLayout) rootView,
            new Toolbar((TextView) rootView.requireViewById(R.id.title), (ImageView) rootView.requireViewById(R.id.imageView)),
            (RecyclerView) rootView.requireViewById(R.id.recyclerView));
    }

    /** The toolbar: the platform's title and the back button. */
    public static final class Toolbar {
        @NonNull
        public final TextView title;
        @NonNull
        public final ImageView imageView;

        public Toolbar(@NonNull TextView title, @NonNull ImageView imageView) {
            this.title = title;
            this.imageView = imageView;
        }
    }
}
