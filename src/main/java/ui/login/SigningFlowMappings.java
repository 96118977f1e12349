/*
 * Builds a lookup from SigningFlow constants to fixed case numbers 1 to 5, so a switch stays
 * correct even if the order of the enum's constants changes.
 */
package ui.login;

import com.ldf.tele7.domain.model.SigningFlow;

// Maps SigningFlow constants to switch indices.
public abstract class SigningFlowMappings {
    public static final int[] $SwitchMap$com$ldf$tele7$domain$model$SigningFlow;

    static {
        // The array is sized to all constants, and any constant not listed keeps 0. Each
        // assignment is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        int[] mapping = new int[SigningFlow.values().length];
        try {
            mapping[SigningFlow.ONBOARDING_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SigningFlow.CLASSIC_LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SigningFlow.STARTING_POINT_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SigningFlow.THEME_LOGIN.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SigningFlow.GRID_LOGIN.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$ldf$tele7$domain$model$SigningFlow = mapping;
    }
}
