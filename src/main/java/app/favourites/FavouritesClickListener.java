/*
 * Handles clicks on the favourite programs screen for three actions. Action 0 navigates up through
 * the view model's navigator. Action 1 launches a coroutine in the view model's scope that runs
 * setLoadingTrue, and any other value launches one that runs setLoadingFalse. The launches return
 * at once, and their work is tied to the view model's scope, so it is cancelled when the view
 * model is cleared.
 */
package app.favourites;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.ldf.tele7.ui.feature.favouriteprograms.FavouriteProgramsFragment;

import coroutines.CoroutineLauncher;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import navigation.NavigatorImpl;

public final class FavouritesClickListener implements View.OnClickListener {
    public final int action;
    public final FavouriteProgramsFragment fragment;

    public FavouritesClickListener(FavouriteProgramsFragment favouriteProgramsFragment, int action) {
        this.action = action;
        this.fragment = favouriteProgramsFragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FavouriteProgramsFragment favouriteProgramsFragment = this.fragment;
        switch (action) {
            case 0: {
                int stateNone = FavouriteProgramsFragment.STATE_NONE;
                ((NavigatorImpl) favouriteProgramsFragment.getViewModel().getNavigator()).navigateUp();
                return;
            }
            case 1: {
                int stateNone = FavouriteProgramsFragment.STATE_NONE;
                FavouritesViewModel viewModel = favouriteProgramsFragment.getViewModel();
                // The lambda captures the view model and ignores its scope argument; onClick
                // returns before the coroutine runs.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> SetLoadingTrueContinuationKt.setLoadingTrue(viewModel, continuation), 3);
                return;
            }
            default: {
                int stateNone = FavouriteProgramsFragment.STATE_NONE;
                FavouritesViewModel viewModel = favouriteProgramsFragment.getViewModel();
                // Same launch as action 1, but the coroutine runs setLoadingFalse.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> SetLoadingFalseContinuationKt.setLoadingFalse(viewModel, continuation), 3);
                return;
            }
        }
    }
}
