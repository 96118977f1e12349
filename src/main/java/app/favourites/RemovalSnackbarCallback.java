package app.favourites;

import androidx.lifecycle.ViewModelKt;

import bookmarks.ui.RemovedBookmarkUiData;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment;

import coroutines.CoroutineLauncher;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Pairs the favourites fragment with the removed bookmark data; both fields are set once and never
 * change. As the removal snackbar's callback, a dismissal other than by its undo action removes
 * the bookmark on the server.
 */
public final class RemovalSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final FavouriteProgramsFragment fragment;
    public final RemovedBookmarkUiData removedBookmark;

    public RemovalSnackbarCallback(FavouriteProgramsFragment favouriteProgramsFragment, RemovedBookmarkUiData removedBookmarkUiData) {
        this.fragment = favouriteProgramsFragment;
        this.removedBookmark = removedBookmarkUiData;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (event == DISMISS_EVENT_ACTION) {
            return;
        }
        FavouritesViewModel viewModel = fragment.getViewModel();
        int objectId = removedBookmark.getBookmark().getObjectId();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> ConfirmRemovalContinuationKt.confirmRemoval(viewModel, objectId, continuation), 3);
    }
}
