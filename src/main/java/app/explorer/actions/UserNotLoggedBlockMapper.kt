/*
 * Builds the sign-in prompt item from two click actions, using the item class's simple name as its
 * id, so every prompt gets the same id.
 */
package app.explorer.actions

import app.callbacks.ClickAction
import explorer.viewitem.UserNotLoggedViewItem

class BlockUserNotLoggedUiMapper: Function2<ClickAction, ClickAction, UserNotLoggedViewItem> {
    override fun invoke(
        signInClickAction: ClickAction,
        signUpClickAction: ClickAction
    ): UserNotLoggedViewItem = UserNotLoggedViewItem(
        id = UserNotLoggedViewItem::class.simpleName.toString(),
        clickSignIn = signInClickAction,
        clickSignUp = signUpClickAction
    )
}
