/*
 * Provides several no-argument actions over one OnboardingViewModel, chosen by kind. Kind 0
 * returns the page count. Kind 1 builds the initial SigningParams flow from the selection-bar and
 * top-bar mappers. Kind 2 exposes the content host as a read-only StateFlow. Kinds 3 and above
 * navigate back.
 */
package onboarding;

import com.ldf.tele7.domain.model.SigningFlow;

import oc.B_2;

import app.screen.ErrorUiState;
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
                // The flag stays true only for ONBOARDING_REGISTER or ONBOARDING_LOGIN;
                // CLASSIC_LOGIN, for example, sets it to false.
                boolean isOnboardingFlow = true;
                // The selection bar gets an OnBoardingListHandler of kind 0, so items it selects
                // go to saveFavouriteChannels.
                ErrorUiState errorUiState = onboardingViewModel.getOnboardingSelroDorIdSelectionBarUiMapper().invoke(new OnBoardingListHandler(onboardingViewModel, 0));
                if (onboardingViewModel.getSigningFlow() != SigningFlow.ONBOARDING_REGISTER && onboardingViewModel.getSigningFlow() != SigningFlow.ONBOARDING_LOGIN) {
                    isOnboardingFlow = false;
                }
                // The top bar's callback is an OnBoardingActions of kind 4, which calls
                // navigateBack(true). Each kind-1 call creates a new MutableStateFlow seeded with
                // these params.
                return kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new SigningParams(errorUiState, onboardingViewModel.getOnboardingSelroDorTopBarUiMapper().invoke(isOnboardingFlow, (kotlin.jvm.functions.Function0) new OnBoardingActions(onboardingViewModel, 4))));
            case 2:
                // asStateFlow hands callers a read-only view, so they cannot set the content host
                // through the returned flow.
                return kotlinx.coroutines.flow.FlowKt.asStateFlow(this.viewModel.getContentHost());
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
