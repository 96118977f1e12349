/*
 * Two-argument composable callback holding two BookmarkAction callbacks, a title and a message.
 * Variant 0 passes them to c_2.l and any other variant passes them to UiHelpers.CredentialFields,
 * each with the composer taken from the first argument. The second argument is ignored, and Unit
 * is returned.
 */
package ui.login;

import base.Unit;

import common.UiHelpers;

import functions.BookmarkAction;
import functions.Function2;

import runtime.Composer;
import runtime.StateFactory;

public final class LoginNavigationAction implements Function2 {
    public final int changingConfigurations;
    public final BookmarkAction onDismiss;
    public final BookmarkAction onConfirm;
    public final String title;
    public final String message;

    public LoginNavigationAction(BookmarkAction onDismiss, BookmarkAction onConfirm, String title, String message, int changed, int variant) {
        this.changingConfigurations = variant;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.changingConfigurations) {
            case 0: {
                Composer composer = (Composer) obj;
                // The flags come from the constant 1; the changed argument given to the
                // constructor is not kept.
                int flags = StateFactory.updateChangedFlags(1);
                com.bumptech.glide.c_2.l(this.onDismiss, this.onConfirm, this.title, this.message, composer, flags);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = StateFactory.updateChangedFlags(1);
                UiHelpers.CredentialFields(this.onDismiss, this.onConfirm, this.title, this.message, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
