/*
 * Holds a page row built on a layout with a compose button, adding no behavior.
 */
package app.banner;

import app.ui.binding.ConstraintComposeButtonBinding;


public final class ErrorHolder extends BasePageHolder<ConstraintComposeButtonBinding> {
    public ErrorHolder(ConstraintComposeButtonBinding viewBinding) {
        super(viewBinding);
    }
}
