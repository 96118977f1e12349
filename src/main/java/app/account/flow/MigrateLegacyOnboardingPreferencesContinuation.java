/*
 * Continuation of MigrateLegacyOnboardingPreferencesUseCase.invoke. On resume it stores the value,
 * marks label with bit 31, and calls invoke again with itself.
 */
package app.account.flow;

import app.bookmark2.SyncChannelBookmarks;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State machine: label bit 31 (0x80000000).
 * Continuation data: saver = MigrateLegacyOnboardingPreferencesUseCase, localType = SyncChannelBookmarks (saved item)
 */
public final class MigrateLegacyOnboardingPreferencesContinuation extends ContinuationImpl {
    /**
     * savedSaver, savedValue and localType keep invoke's locals, including a SyncChannelBookmarks
     * item, so they are available again after a suspension.
     */
    public MigrateLegacyOnboardingPreferencesUseCase savedSaver;
    public Object savedValue;
    public SyncChannelBookmarks localType;
    public Object result;
    public int label;
    public final MigrateLegacyOnboardingPreferencesUseCase saver;

    public MigrateLegacyOnboardingPreferencesContinuation(MigrateLegacyOnboardingPreferencesUseCase saver, Continuation completion) {
        super(completion);
        this.saver = saver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.saver.invoke(this);
    }
}
