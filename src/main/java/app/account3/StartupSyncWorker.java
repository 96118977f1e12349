/*
 * Startup coroutine body that uses the scope it receives to launch four jobs for one
 * SyncController: a retrying request runner plus program, article and streaming content loaders.
 * create binds a new instance to a scope and a completion, invoke runs that instance at once, and
 * invokeSuspend only starts the jobs.
 */
package app.account3;

import kotlin.jvm.functions.Function2;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StartupSyncWorker extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope given to create; invokeSuspend casts it back, so it must be a
     * CoroutineScope.
     */
    public Object L$0;
    public final SyncController controller;

    public StartupSyncWorker(SyncController syncController, Continuation completion) {
        super(2, completion);
        this.controller = syncController;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        StartupSyncWorker startupSyncWorker = new StartupSyncWorker(this.controller, completion);
        // The scope passed in is kept in L$0, so invokeSuspend can read it back.
        startupSyncWorker.L$0 = scope;
        return startupSyncWorker;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // A first argument that is not a CoroutineScope fails here with a ClassCastException.
        StartupSyncWorker startupSyncWorker = (StartupSyncWorker) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously, and Unit is returned regardless of its result.
        startupSyncWorker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        SyncController syncController = this.controller;
        // Each lambda ignores its own scope argument and builds a new loader around the same
        // controller. This method does not wait on any of the four launched jobs.
        CoroutineLauncher.launch(coroutineScope, null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> new ExecuteWithRetry(syncController).invoke(continuation), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> new ProgramContentLoader(syncController).invoke(continuation), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> new ArticleContentLoader(syncController).invoke(continuation), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, (Function2<CoroutineScope, Continuation<? super Object>, Object>) (scope, continuation) -> new StreamingContentLoader(syncController).invoke(continuation), 3);
        return Unit.INSTANCE;
    }
}
