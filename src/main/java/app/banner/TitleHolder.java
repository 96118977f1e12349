/*
 * Holds a page row built on a title binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.TitleBinding;


public final class TitleHolder extends BasePageHolder<TitleBinding> {
    public TitleHolder(TitleBinding viewBinding) {
        super(viewBinding);
    }
}
