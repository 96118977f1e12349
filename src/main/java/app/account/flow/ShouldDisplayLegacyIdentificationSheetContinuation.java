package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = ShouldDisplayLegacyIdentificationSheetUseCase
 */
public final class ShouldDisplayLegacyIdentificationSheetContinuation extends ContinuationImpl {
    /**
     * savedUseCase, result and label keep shouldDisplay's state across a suspension. The value it
     * resumes with is stored in result.
     */
    public ShouldDisplayLegacyIdentificationSheetUseCase savedUseCase;
    public Object result;
    public int label;
    public final ShouldDisplayLegacyIdentificationSheetUseCase useCase;

    public ShouldDisplayLegacyIdentificationSheetContinuation(ShouldDisplayLegacyIdentificationSheetUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells shouldDisplay it is resuming, so this continuation is reused rather
        // than wrapped again.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.shouldDisplay(this);
    }
}
