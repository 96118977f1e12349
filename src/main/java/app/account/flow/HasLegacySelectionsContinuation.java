/*
 * Continuation of HasLegacySelectionsUseCase.hasLegacySelections. When resumed it writes the value
 * into result, sets the sign bit of label to flag a resume, and re-enters hasLegacySelections with
 * itself; savedUseCase keeps the use case between steps.
 */
package app.account.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: useCase = HasLegacySelectionsUseCase
 */
public final class HasLegacySelectionsContinuation extends ContinuationImpl {
    public HasLegacySelectionsUseCase savedUseCase;
    public Object result;
    public int label;
    public final HasLegacySelectionsUseCase useCase;

    public HasLegacySelectionsContinuation(HasLegacySelectionsUseCase useCase, Continuation completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.hasLegacySelections(this);
    }
}
