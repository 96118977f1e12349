package app.account3;

import functions.Function2;

import coroutines.launch.CoroutineLauncher;
import coroutines.launch.CoroutineScope;

import app.ui.common.ResultKt;
import app.coroutines2.CoroutineSingletons;
import coroutines.internal.SuspendLambda;
import lang.Unit;
import coroutines.Continuation2;

public final class StartupSyncWorker extends SuspendLambda implements Function2 {
    public Object L$0;
    public final SyncController this$0;

    public StartupSyncWorker(SyncController syncController, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = syncController;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        StartupSyncWorker startupSyncWorker = new StartupSyncWorker(this.this$0, continuation2);
        // The scope passed in as obj is kept in L$0, so invokeSuspend can read it back.
        startupSyncWorker.L$0 = obj;
        return startupSyncWorker;
    }

    /**
     * The body runs at once with Unit and the call always returns Unit, even if the body itself
     * would suspend.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartupSyncWorker startupSyncWorker = (StartupSyncWorker) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        startupSyncWorker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If resumed with a failure, it is rethrown before anything is started.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        SyncController syncController = this.this$0;
        // All four loaders are started in the given scope, and this body returns right after
        // starting them without waiting for them.
        CoroutineLauncher.launch(coroutineScope, null, new ExecuteWithRetry(syncController, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new ProgramContentLoader(syncController, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new ArticleContentLoader(syncController, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new StreamingContentLoader(syncController, null), 3);
        return Unit.INSTANCE;
    }
}
