/*
 * Keeps the state of GetUserAccountUseCase.buildPromptState while that call is suspended. On
 * resume it records the incoming value, flags the label, and calls buildPromptState again with
 * itself so the call continues from its saved state.
 */
package app.account.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.resources.ResourcesProvider;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: combiner = GetUserAccountUseCase, firstFlag/secondFlag = flags
 */
public final class BuildPromptStateContinuation extends ContinuationImpl {
    /**
     * firstFlag, secondFlag, lambdaSelf, savedValue and localSettings hold values of
     * buildPromptState that must survive a suspension.
     */
    public boolean firstFlag;
    public boolean secondFlag;
    public int label;
    public Object result;
    public GetUserAccountUseCase lambdaSelf;
    public Object savedValue;
    public ResourcesProvider localSettings;
    public final GetUserAccountUseCase combiner;

    public BuildPromptStateContinuation(GetUserAccountUseCase combiner, ContinuationImpl completion) {
        super(completion);
        this.combiner = combiner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Bit 31 marks the call as a resume rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return GetUserAccountUseCase.buildPromptState(this.combiner, false, false, this);
    }
}
