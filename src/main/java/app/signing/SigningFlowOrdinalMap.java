/*
 * Builds a table once, when the class loads, that maps each SigningFlow constant's ordinal to a
 * fixed case number from 1 to 14: the seven login flows first, then the seven register flows.
 * Switch statements over SigningFlow index this table by ordinal and branch on the number they
 * find.
 */
package app.signing;

import com.ldf.tele7.domain.model.SigningFlow;

public abstract class SigningFlowOrdinalMap {
    // Maps each SigningFlow constant to its case index in switch statements.
    public static final int[] $SwitchMap$com$ldf$tele7$domain$model$SigningFlow;

    static {
        // Sized to the enum's constant count at run time; any slot not set below stays 0, which
        // matches no case.
        int[] is = new int[SigningFlow.values().length];
        // Each entry sits in its own try block, so a constant missing from SigningFlow at run time
        // skips only its own line and the other constants still get their numbers.
        try {
            is[SigningFlow.ONBOARDING_LOGIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.CLASSIC_LOGIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.GRID_LOGIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.EDITO_LOGIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.THEME_LOGIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.STARTING_POINT_LOGIN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.NOTES_LOGIN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.ONBOARDING_REGISTER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.CLASSIC_REGISTER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.GRID_REGISTER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.EDITO_REGISTER.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.THEME_REGISTER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.STARTING_POINT_REGISTER.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[SigningFlow.NOTES_REGISTER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is filled; the array is public and can be changed, so
        // code must only read from it.
        $SwitchMap$com$ldf$tele7$domain$model$SigningFlow = is;
    }
}
