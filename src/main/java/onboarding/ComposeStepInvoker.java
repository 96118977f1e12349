/*
 * Runs one of two onboarding composables with a stored ErrorUiState and list. Kind 0 calls
 * OnboardingScreens.StepContent and any other kind calls FontLoader.SelectionStep. The composer
 * comes from the first argument.
 */
package onboarding;

import app.fonts.FontLoader;

import java.util.List;

import oc.B_2;

import screens.OnboardingScreens;

import signing.ErrorUiState;

public final class ComposeStepInvoker implements Cc.o_2 {
    public final int kind;
    public final ErrorUiState content;
    public final List source;

    public ComposeStepInvoker(ErrorUiState errorUiState, List list, int i, int i2) {
        this.kind = i2;
        this.content = errorUiState;
        this.source = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i0.m composer = (i0.m) obj;
        ((Number) obj2).getClass();
        switch (this.kind) {
            case 0:
                // The caller's flags are not forwarded; both branches pass i0.s_2.H(1) as a
                // constant.
                OnboardingScreens.StepContent(this.content, this.source, composer, i0.s_2.H(1));
                break;
            default:
                FontLoader.SelectionStep(this.content, this.source, composer, i0.s_2.H(1));
                break;
        }
        return B_2.a;
    }
}
