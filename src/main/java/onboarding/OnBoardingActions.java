package onboarding;

import coroutine.V_2;
import coroutine.a0_2;

import com.ldf.tele7.domain.model.SigningFlow;

import oc.B_2;

import signing.ErrorUiState;
import app.screen.SigningParams;

public final class OnBoardingActions implements Cc.a_2 {
    public final int kind;
    public final OnboardingViewModel viewModel;

    public OnBoardingActions(OnboardingViewModel onboardingViewModel, int i) {
        this.kind = i;
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.viewModel.getPageCount();
            case 1:
                OnboardingViewModel onboardingViewModel = this.viewModel;
                boolean isOnboardingFlow = true;
                ErrorUiState errorUiState = onboardingViewModel.uiStateMapper.map(onboardingViewModel);
                // isOnboardingFlow stays true only for ONBOARDING_REGISTER and ONBOARDING_LOGIN.
                // Every other flow, including null, makes it false.
                if (onboardingViewModel.getSigningFlow() != SigningFlow.ONBOARDING_REGISTER && onboardingViewModel.getSigningFlow() != SigningFlow.ONBOARDING_LOGIN) {
                    isOnboardingFlow = false;
                }
                // The button mapper gets a kind-4 action, so its click navigates back with true.
                return a0_2.c(new SigningParams(errorUiState, onboardingViewModel.buttonUiMapper.map(new OnBoardingActions(onboardingViewModel, 4), isOnboardingFlow)));
            case 2:
                return new V_2(this.viewModel.getContentHost());
            case 3:
                this.viewModel.navigateBack(true);
                return B_2.a;
            case 4:
                this.viewModel.navigateBack(true);
                return B_2.a;
            case 5:
                this.viewModel.navigateBack(true);
                return B_2.a;
            default:
                this.viewModel.navigateBack(true);
                return B_2.a;
        }
    }
}
