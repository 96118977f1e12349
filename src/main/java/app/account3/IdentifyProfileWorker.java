/*
 * Two-argument suspend block bound to a SyncController. When invoked, it first touches the
 * tracking service reached through the controller's tracking use case, then calls
 * Batch.Profile.identify with null, and it completes without suspending.
 */
package app.account3;

import com.batch.android.Batch;

import net.client.ErrorResult;

import functions.Function2;

import app.ui.common.ResultKt;
import app.coroutines2.CoroutineSingletons;
import coroutines.internal.SuspendLambda;
import lang.Unit;
import coroutines.Continuation2;

public final class IdentifyProfileWorker extends SuspendLambda implements Function2 {
    public final SyncController this$0;

    public IdentifyProfileWorker(SyncController syncController, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = syncController;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new IdentifyProfileWorker(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The ErrorResult argument is cast, which checks its type, but it is not kept: create
        // copies only the controller.
        IdentifyProfileWorker identifyProfileWorker = (IdentifyProfileWorker) create((ErrorResult) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs at once, and Unit is returned whatever the body yields.
        identifyProfileWorker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure.
        ResultKt.throwOnFailure(obj);
        // Calling getClass() throws a NullPointerException if any link in this chain is null, so
        // identify is then never reached.
        this.this$0.removeTrackedUserUseCase.trackingRepository.trackingService.getClass();
        Batch.Profile.identify(null);
        return Unit.INSTANCE;
    }
}
