package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = MigrateLegacyOnboardingUseCase
 */
public final class SimpleOwnerContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label keep migrate's state across a suspension. The value it
     * resumes with is stored in result.
     */
    public MigrateLegacyOnboardingUseCase savedUseCase;
    public Object result;
    public int label;
    public final MigrateLegacyOnboardingUseCase useCase;

    public SimpleOwnerContinuation(MigrateLegacyOnboardingUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells migrate it is resuming, so this continuation is reused rather
        // than wrapped again.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.migrate(this);
    }
}
