package app.favourites;

import bookmarks.ui.RemovedBookmarkUiData;

import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment;

/**
 * Pairs the favourites fragment with the removed bookmark data; both fields are set once and never
 * change.
 */
public final class FavouriteProgramsArgs {
    public final FavouriteProgramsFragment fragment;
    public final RemovedBookmarkUiData stateHolder;

    public FavouriteProgramsArgs(FavouriteProgramsFragment favouriteProgramsFragment, RemovedBookmarkUiData removedBookmarkUiData) {
        this.fragment = favouriteProgramsFragment;
        this.stateHolder = removedBookmarkUiData;
    }
}
