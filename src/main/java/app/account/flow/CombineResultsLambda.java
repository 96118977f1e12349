/*
 * Suspend lambda of three arguments that merges two ApiResults into one. invoke builds a fresh
 * copy bound to the given continuation, stores both results on it and runs its body at once. The
 * body returns ApiError(5, …) carrying the localized onboarding sync error text when either input
 * is an ApiError, and otherwise an AppConfigSuccess wrapping Unit. No step in the body suspends.
 */
package app.account.flow;

import app.errors.ApiError;
import app.errors.ApiResult;
import app.errors.AppConfigSuccess;
import com.ldf.tele7.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import app.resources.ResourcesProvider;
import app.resources.ResourcesProviderImpl;

/**
 * Combines two results into one; data: saver = MigrateLegacyOnboardingPreferencesUseCase
 */
public final class CombineResultsLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * invoke sets result1 and result2 on the fresh instance before invokeSuspend reads them.
     */
    public ApiResult result1;
    public ApiResult result2;
    public final MigrateLegacyOnboardingPreferencesUseCase saver;

    public CombineResultsLambda(MigrateLegacyOnboardingPreferencesUseCase saver, Continuation completion) {
        super(3, completion);
        this.saver = saver;
    }

    @Override
    public final Object invoke(Object result1Obj, Object result2Obj, Object completionObj) {
        ApiResult typedResult1 = (ApiResult) result1Obj;
        ApiResult typedResult2 = (ApiResult) result2Obj;
        Continuation completion = (Continuation) completionObj;
        // A new instance per call keeps each call's two results in its own fields, so calls do not
        // overwrite each other.
        CombineResultsLambda lambda = new CombineResultsLambda(this.saver, completion);
        lambda.result1 = typedResult1;
        lambda.result2 = typedResult2;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the incoming value is a failure; the Unit passed from invoke goes through.
        ResultKt.throwOnFailure(result);
        ApiResult r1 = this.result1;
        ApiResult r2 = this.result2;
        // if either result is an error, return a generic error
        if (r1 instanceof ApiError || r2 instanceof ApiError) {
            ResourcesProvider provider = this.saver.getResourcesProvider();
            String errorMsg = ((ResourcesProviderImpl) provider).getString(R.string.onboarding_selection_sync_error);
            // For example, an ApiError combined with a success gives ApiError(5, message, null),
            // while two successes give AppConfigSuccess(Unit).
            return new ApiError(5, errorMsg, null);
        }
        return new AppConfigSuccess(Unit.INSTANCE);
    }
}
