/*
 * Maps ONBOARDING_REGISTER to 1 and GRID_REGISTER to 2 by ordinal so code can branch on an int.
 * Every other flow reads 0.
 */
package onboarding;

import com.ldf.tele7.domain.model.SigningFlow;

public abstract class OnboardingSigningFlowMap {
    public static final int[] $SwitchMap$com$ldf$tele7$domain$model$SigningFlow;

    static {
        $SwitchMap$com$ldf$tele7$domain$model$SigningFlow = new int[SigningFlow.values().length];
        // Each entry has its own try, so a missing constant leaves only its slot at 0 and the
        // other entry is still set.
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.ONBOARDING_REGISTER.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.GRID_REGISTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
