/*
 * Holds a page row built on a two-line binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.TwoLinesBinding;


public final class SeparatorHolder extends BasePageHolder<TwoLinesBinding> {
    public SeparatorHolder(TwoLinesBinding viewBinding) {
        super(viewBinding);
    }
}
