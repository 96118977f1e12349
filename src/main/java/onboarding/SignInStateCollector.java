/*
 * Collects integer step values and acts on each one. Step 0 binds content. Step 1 shows the email
 * and loads channels for it. Step 2 saves the selected favourite channels and then reports
 * completion to the PrivacyPresenter. Other values do nothing. Both state holders are read at emit
 * time, so each step uses their latest values.
 */
package onboarding;

import app.channels.OnboardingChannelFavouriteViewModel;

import i0.Y_2;
import i0.b1_2;

import java.util.List;

import oc.B_2;

import privacy.PrivacyPresenter;

public final class SignInStateCollector implements ce.j_2 {
    public final PrivacyPresenter analytics;
    public final Y_2 emailState;
    public final OnboardingChannelFavouriteViewModel settingsStore;
    public final Y_2 stepsState;
    public final OnboardingViewModel viewModel;

    public SignInStateCollector(OnboardingViewModel onboardingViewModel, OnboardingChannelFavouriteViewModel onboardingChannelFavouriteViewModel, PrivacyPresenter privacyPresenter, Y_2 emailState, Y_2 stepsState) {
        this.viewModel = onboardingViewModel;
        this.settingsStore = onboardingChannelFavouriteViewModel;
        this.analytics = privacyPresenter;
        this.emailState = emailState;
        this.stepsState = stepsState;
    }

    @Override
    public final Object emit(Object obj, tc.c_2 continuation) {
        // A non-Number emission throws ClassCastException here.
        int step = ((Number) obj).intValue();
        if (step != 0) {
            if (step != 1) {
                if (step == 2) {
                    // The save is called before onStepCompleted, so the presenter is only notified
                    // after saveFavouriteChannels returns. The stored value must be a List, or the
                    // cast throws.
                    this.viewModel.saveFavouriteChannels((List) this.stepsState.getValue());
                    this.analytics.onStepCompleted();
                }
            } else {
                b1_2 email = this.emailState;
                // The email is read once for showMessage and again for loadChannels.
                this.viewModel.showMessage((String) email.getValue());
                this.settingsStore.loadChannels((String) email.getValue());
            }
        } else {
            this.viewModel.bindContent();
        }
        // emit never suspends; it returns B_2.a directly for every step.
        return B_2.a;
    }
}
