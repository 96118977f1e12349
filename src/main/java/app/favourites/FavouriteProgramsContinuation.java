/*
 * Holds the suspended state of FavouritesViewModel.collectBookmarks$tele7. On resumption it stores
 * the result, sets the sign bit of label and calls that method again with itself, so the method
 * can tell it is resuming rather than starting a new call.
 */
package app.favourites;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FavouriteProgramsContinuation extends ContinuationImpl {
    // View model kept across suspension points.
    public FavouritesViewModel viewModel;
    public Object result;
    /**
     * Marks the suspension point reached; its sign bit is set on each resume.
     */
    public int label;
    public final FavouritesViewModel owner;

    public FavouriteProgramsContinuation(FavouritesViewModel favouritesViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = favouritesViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectBookmarks$tele7(this);
    }
}
