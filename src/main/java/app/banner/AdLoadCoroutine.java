/*
 * Runs an ad load for a given Ad Manager view and request as a coroutine body. invoke uses create
 * to build a fresh instance bound to the new continuation, then runs invokeSuspend directly.
 * invokeSuspend checks the resumed result and calls loadAd. The body has no suspension point, so
 * the whole call finishes synchronously on the caller's thread.
 */
package app.banner;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdManagerAdView $view;
    public final AdManagerAdRequest $request;

    public AdLoadCoroutine(AdManagerAdView adManagerAdView, AdManagerAdRequest adManagerAdRequest, Continuation continuation) {
        super(2, continuation);
        this.$view = adManagerAdView;
        this.$request = adManagerAdRequest;
    }

    @Override // coroutines.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdLoadCoroutine(this.$view, this.$request, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        AdLoadCoroutine adLoadCoroutine = (AdLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped; invoke always hands back Unit.
        adLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // coroutines.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the exception carried by a failed incoming result, so loadAd is skipped in that
        // case.
        ResultKt.throwOnFailure(obj);
        this.$view.loadAd(this.$request);
        return Unit.INSTANCE;
    }
}
