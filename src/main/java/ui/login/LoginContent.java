/*
 * Two-argument composable callback for a sign-in fragment's content. Variant 0 draws the login
 * screen through d_2.o with the owner's view model. Any other variant wraps a new variant-0
 * instance for the same owner in a composableLambda and passes it to d_2.b, so the outer content
 * nests the inner one.
 */
package ui.login;

import base.Unit;

import compose.ComposableLambdas;

import functions.Function2;

import runtime.Composer;
import runtime.Composer2;

public final class LoginContent implements Function2 {
    public final int changedOrigin;
    public final BaseSignInFragment owner;

    public LoginContent(BaseSignInFragment baseSignInFragment, int variant) {
        this.changedOrigin = variant;
        this.owner = baseSignInFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.changedOrigin) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer2 composer2;
                // Skips only when the low two bits of the flag argument equal 2 and the composer
                // is skipping. For example, flags 2 or 6 can skip, while flags 0 or 1 always draw.
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    com.bumptech.glide.d_2.o(this.owner.getViewModel(), false, composer, 0, 2);
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer2 composer2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer2) composer).getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    com.bumptech.glide.d_2.b(ComposableLambdas.composableLambda(-142442526, new LoginContent(this.owner, 0), composer), composer, 6);
                }
                return unit;
            }
        }
    }
}
