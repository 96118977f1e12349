/*
 * Coroutine body that reports a sign-in click to analytics for a LoginViewModel. invoke builds a
 * fresh instance bound to the given continuation through create and runs its body at once. The
 * body never suspends, so it finishes within that call after sending a single event through the
 * view model's pianoTracking manager.
 */
package ui.login;

import events2.AnalyticsKeys;
import events2.AnalyticsParam;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.analytics.PianoTrackingManager;
import app.analytics.TrackingCategory;

public final class LoginSignInCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginViewModel owner;

    public LoginSignInCoroutine(LoginViewModel loginViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = loginViewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoginSignInCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoginSignInCoroutine coroutine = (LoginSignInCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any tracking happens.
        ResultKt.throwOnFailure(result);
        PianoTrackingManager pianoTracking = this.owner.pianoTracking;
        AnalyticsParam[] params = new AnalyticsParam[1];
        String eventName = AnalyticsKeys.clickEvent;
        TrackingCategory category = TrackingCategory.Settings;
        // The single parameter pairs the click-event key with the fixed label "Se connecter".
        params[0] = new AnalyticsParam(eventName, "Se connecter");
        pianoTracking.sendEventAsync(params);
        return Unit.INSTANCE;
    }
}
