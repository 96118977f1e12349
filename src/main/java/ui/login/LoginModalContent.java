/*
 * Two-argument composable callback that builds a LoginModalFragment's login content. Variant 0
 * reads the fragment's viewModel value, casts it to SavedSignInViewModel and draws it through
 * d_2.o. Other variants wrap a variant-0 instance bound to the same fragment in a composableLambda
 * and hand it to d_2.b.
 */
package ui.login;

import base.Unit;

import com.ldf.tele7.ui.feature.account.login.LoginModalFragment;

import compose.ComposableLambdas;

import functions.Function2;

import runtime.Composer;
import runtime.Composer2;

public final class LoginModalContent implements Function2 {
    public final int changedOrigin;
    public final LoginModalFragment fragment;

    public LoginModalContent(LoginModalFragment loginModalFragment, int variant) {
        this.changedOrigin = variant;
        this.fragment = loginModalFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.changedOrigin) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer2 composer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // The fragment's view model has to be a SavedSignInViewModel, or the cast
                    // throws ClassCastException.
                    com.bumptech.glide.d_2.o((SavedSignInViewModel) this.fragment.viewModel.getValue(), false, composer, 0, 2);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer2 composer2;
                // Same skip rule as variant 0: low two bits equal to 2 together with a skipping
                // composer end the group without drawing.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    com.bumptech.glide.d_2.b(ComposableLambdas.composableLambda(-1479045080, new LoginModalContent(this.fragment, 0), composer), composer, 6);
                }
                return unit;
            }
        }
    }
}
