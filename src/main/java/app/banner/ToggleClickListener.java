/*
 * Routes a view click to a logged-out user item's sign-in or sign-up action, chosen by a kind code
 * fixed at construction.
 */
package app.banner;

import android.view.View;

import explorer.viewitem.UserNotLogged;

public final class ToggleClickListener implements View.OnClickListener {
    public final int kind;
    public final UserNotLogged action;

    public ToggleClickListener(UserNotLogged userNotLoggedViewItem, int i10) {
        this.kind = i10;
        this.action = userNotLoggedViewItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 runs sign-in; any other value, such as 1, runs sign-up.
        switch (this.kind) {
            case 0:
                this.action.getClickSignIn().invoke();
                break;
            default:
                this.action.getClickSignUp().invoke();
                break;
        }
    }
}
