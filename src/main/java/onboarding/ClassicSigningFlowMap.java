/*
 * Builds a lookup from SigningFlow ordinals to the case numbers 1 to 5 for the classic login,
 * classic register, grid login, theme register and starting-point register flows, so code can
 * branch on an int. Every other flow reads 0.
 */
package onboarding;

import com.ldf.tele7.domain.model.SigningFlow;

public abstract class ClassicSigningFlowMap {
    public static final int[] $SwitchMap$com$ldf$tele7$domain$model$SigningFlow;

    static {
        // The array is sized by values().length, so any SigningFlow ordinal is a valid index, and
        // unmapped flows read 0.
        $SwitchMap$com$ldf$tele7$domain$model$SigningFlow = new int[SigningFlow.values().length];
        // Each entry has its own try. A NoSuchFieldError for one constant skips only that slot and
        // leaves it at 0, while the remaining entries are still filled.
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.CLASSIC_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.CLASSIC_REGISTER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.GRID_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.THEME_REGISTER.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$ldf$tele7$domain$model$SigningFlow[SigningFlow.STARTING_POINT_REGISTER.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
