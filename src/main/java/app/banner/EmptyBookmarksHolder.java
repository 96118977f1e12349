/*
 * Holds a page row built on a two-text binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.TextPairBinding;


public final class EmptyBookmarksHolder extends BasePageHolder<TextPairBinding> {
    public EmptyBookmarksHolder(TextPairBinding viewBinding) {
        super(viewBinding);
    }
}
