/*
 * Holds a page row built on a titled recycler binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.RecyclerTitleBinding;


public final class NestedGridHolder extends BasePageHolder<RecyclerTitleBinding> {
    public NestedGridHolder(RecyclerTitleBinding viewBinding) {
        super(viewBinding);
    }
}
