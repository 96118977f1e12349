/*
 * Supplies two composable bodies tied to an OnBoardingStepsFragment. A non-zero kind wraps a
 * kind-0 instance with q0.d_2.d and passes it to com.bumptech.glide.d_2.b. Kind 0 renders
 * OnboardingScreen with the fragment's lazily obtained view model. Either body calls R() instead
 * of rendering when the flag test in its branch passes.
 */
package onboarding;

import com.ldf.tele7.ui.feature.onboarding.steps.OnBoardingStepsFragment;

import oc.B_2;

import screens.OnboardingScreens;

public final class OnBoardingStepsContent implements Cc.o_2 {
    public final int kind;
    public final OnBoardingStepsFragment fragment;

    public OnBoardingStepsContent(OnBoardingStepsFragment onBoardingStepsFragment, int i) {
        this.kind = i;
        this.fragment = onBoardingStepsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i0.m composer = (i0.m) obj;
        switch (this.kind) {
            case 0: {
                i0.r_2 composerImpl;
                // For example, flags 6 have low bits 2, so A() decides whether to skip; flags 7
                // have low bits 3 and always render. The cast to i0.r_2 happens only when the bits
                // equal 2.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (i0.r_2) composer).A()) {
                    composerImpl.R();
                } else {
                    OnboardingScreens.OnboardingScreen((OnboardingViewModel) this.fragment.viewModelLazy.getValue(), null, null, null, composer, 0);
                }
                return B_2.a;
            }
            default: {
                i0.r_2 composerImpl;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (i0.r_2) composer).A()) {
                    composerImpl.R();
                } else {
                    OnBoardingStepsFragment onBoardingStepsFragment = this.fragment;
                    // The inner kind-0 instance reads viewModelLazy only when it renders, not
                    // here; the number and the 6 are passed unchanged.
                    com.bumptech.glide.d_2.b(q0.d_2.d(1901995194, new OnBoardingStepsContent(onBoardingStepsFragment, 0), composer), composer, 6);
                }
                return B_2.a;
            }
        }
    }
}
