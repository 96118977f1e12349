/*
 * Zero-argument callback bound to a LoginViewModel that runs one login-screen action chosen at
 * construction: open the reset-password flow, log in, skip, or start registration. The
 * registration branch records the sign-up through trackSignUpUseCase before navigating, and passes
 * the matching register SigningFlow in a bundle under the key signingFlow.
 */
package ui.login;

import android.os.Bundle;

import kotlin.Pair;
import kotlin.Unit;

import com.ldf.tele7.R;
import com.ldf.tele7.domain.model.SigningFlow;

import app.ui.common.UiHelpers;

import kotlin.jvm.functions.Function0;

import navigation.Navigator;
import navigation.NavigatorImpl;

import androidx.navigation.NavOptions;

public final class SigningFlowAction implements Function0 {
    // Selects which login-screen action this instance runs.
    public final int action;
    public final LoginViewModel viewModel;

    public SigningFlowAction(LoginViewModel loginViewModel, int variant) {
        this.action = variant;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // The pop-up-to destination is -1, meaning none, so the login screen stays on the
                // back stack beneath reset-password.
                UiHelpers.navigateTo(this.viewModel.navigator, R.id.resetPasswordFlow, null, new NavOptions(false, false, -1, false, false, R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim));
                break;
            case 1:
                this.viewModel.login();
                break;
            case 2:
                this.viewModel.skip();
                break;
            default:
                Pair[] pairs = new Pair[1];
                LoginViewModel loginViewModel = this.viewModel;
                loginViewModel.trackSignUpUseCase.execute();
                Navigator navigator = loginViewModel.navigator;
                // Each flow's register variant follows its login variant.
                SigningFlow registerFlow = SigningFlow.values()[loginViewModel.getSigningFlow().ordinal() + 1];
                pairs[0] = new Pair("signingFlow", registerFlow);
                Bundle bundle = com.bumptech.glide.c_2.v(pairs);
                // Pops up to loginFlow inclusively, so the login flow leaves the back stack when
                // registration opens.
                NavOptions navOptions = new NavOptions(false, false, R.id.loginFlow, true, false, R.anim.nav_default_enter_anim, R.anim.nav_default_exit_anim, R.anim.nav_default_pop_enter_anim, R.anim.nav_default_pop_exit_anim);
                ((NavigatorImpl) navigator).navigate(R.id.registerFlow, bundle, navOptions);
                break;
        }
        return Unit.INSTANCE;
    }
}
