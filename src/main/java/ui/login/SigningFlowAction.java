package ui.login;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import kotlin.Pair;
import base.Unit;

import com.ldf.tele7.R;
import com.ldf.tele7.domain.model.SigningFlow;

import common.UiHelpers;

import concurrent.CoroutineLauncher;

import functions.ClickAction;

import navigation.Navigator;
import navigation.NavigatorImpl;

import routing.NavOptions;

/**
 * One class runs four login-screen actions. Variants 0, 1 and 2 are explicit, and any other value
 * takes the sign-up path.
 */
public final class SigningFlowAction implements ClickAction {
    // Selects which login-screen action this instance runs.
    public final int changingConfigurations;
    public final LoginViewModel this$0;

    public SigningFlowAction(LoginViewModel loginViewModel, int variant) {
        this.changingConfigurations = variant;
        this.this$0 = loginViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.changingConfigurations) {
            case 0:
                UiHelpers.navigateWithDefaults(this.this$0.navigator, 2131297128, null, new NavOptions(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036), 2);
                break;
            case 1:
                LoginViewModel loginViewModel = this.this$0;
                loginViewModel.getClass();
                // The job is tied to the view model's scope and uses its scopeProvider.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(loginViewModel), loginViewModel.scopeProvider, null, new LoginCoroutine(loginViewModel, null), 2);
                break;
            case 2:
                LoginViewModel loginViewModel2 = this.this$0;
                // Unlike case 1, no scopeProvider is passed here.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(loginViewModel2), null, null, new OnboardingFlowJob(loginViewModel2, null), 3);
                break;
            default:
                Pair[] pairs = new Pair[1];
                LoginViewModel loginViewModel3 = this.this$0;
                // Sign-up is tracked before navigating, so the event is sent even if navigation
                // throws.
                loginViewModel3.trackSignUpUseCase.execute();
                Navigator navigator = loginViewModel3.navigator;
                SigningFlow registerFlow = com.bumptech.glide.d_2.Z(loginViewModel3.getSigningFlow());
                // The registration destination reads the flow under the key "signingFlow".
                pairs[0] = new Pair("signingFlow", registerFlow);
                Bundle bundle = com.bumptech.glide.c_2.v(pairs);
                NavOptions navOptions = new NavOptions(false, false, 2131296906, true, false, 2130772033, 2130772034, 2130772035, 2130772036);
                ((NavigatorImpl) navigator).navigate(R.id.registerFlow, bundle, navOptions);
                break;
        }
        return Unit.INSTANCE;
    }
}
