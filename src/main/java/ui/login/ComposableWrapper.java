/*
 * Two-argument callback that re-runs one of two sign-in screen composables with the owner,
 * navigation flag and flag bits captured at construction. The variant picks the screen: 0 treats
 * owner as a LoginViewModel and calls d_2.o, and any other value treats it as a
 * BaseSignInViewModel and calls LoadCallback.SignInScreen. The second invoke argument is not read.
 */
package ui.login;

import androidx.lifecycle.ViewModel;

import base.Unit;

import app.ui.common.LoadCallback;

import functions.Function2;

import runtime.Composer;
import runtime.StateFactory;

import app.account.signup.BaseSignInViewModel;

public final class ComposableWrapper implements Function2 {
    public final int changedSingleton;
    public final ViewModel owner;
    public final boolean rootNavigationFlow;
    public final int changed;
    public final int $$default;

    public ComposableWrapper(ViewModel owner, boolean rootNavigationFlow, int changed, int defaults, int variant) {
        this.changedSingleton = variant;
        this.owner = owner;
        this.rootNavigationFlow = rootNavigationFlow;
        this.changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The owner's runtime type has to match the variant, or the cast throws
        // ClassCastException.
        switch (this.changedSingleton) {
            case 0: {
                LoginViewModel loginViewModel = (LoginViewModel) this.owner;
                Composer composer = (Composer) obj;
                // Bit 0 is set on the stored changed flags before updateChangedFlags normalizes
                // them.
                int flags = StateFactory.updateChangedFlags(this.changed | 1);
                com.bumptech.glide.d_2.o(loginViewModel, this.rootNavigationFlow, composer, flags, this.$$default);
                break;
            }
            default: {
                BaseSignInViewModel baseSignInViewModel = (BaseSignInViewModel) this.owner;
                Composer composer = (Composer) obj;
                int flags = StateFactory.updateChangedFlags(this.changed | 1);
                LoadCallback.SignInScreen(baseSignInViewModel, this.rootNavigationFlow, composer, flags, this.$$default);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
