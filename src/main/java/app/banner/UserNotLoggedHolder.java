/*
 * Holds a page row built on a two-button binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.TwoButtonBinding;


public final class UserNotLoggedHolder extends BasePageHolder<TwoButtonBinding> {
    public UserNotLoggedHolder(TwoButtonBinding viewBinding) {
        super(viewBinding);
    }
}
