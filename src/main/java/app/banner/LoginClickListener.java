/*
 * Routes a click on a signed-out prompt's button to one of the prompt item's callbacks, so one
 * listener class serves both buttons, told apart by the kind passed to its constructor.
 */
package app.banner;

import android.view.View;

import explorer.viewitem.UserNotLogged;

/**
 * Kind 0 fires the prompt's sign-in callback; every other kind fires its sign-up callback.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final UserNotLogged item;

    public LoginClickListener(UserNotLogged userNotLogged, int i10) {
        this.kind = i10;
        this.item = userNotLogged;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback is fetched from the item on each click rather than stored here.
                this.item.getClickSignIn().invoke();
                break;
            default:
                this.item.getClickSignUp().invoke();
                break;
        }
    }
}
