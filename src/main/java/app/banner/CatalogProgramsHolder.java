/*
 * Holds a page row built on a titled recycler binding, adding nothing beyond the base holder.
 */
package app.banner;

import app.ui.binding.RecyclerTitleBinding;


public final class CatalogProgramsHolder extends BasePageHolder<RecyclerTitleBinding> {
    public CatalogProgramsHolder(RecyclerTitleBinding viewBinding) {
        super(viewBinding);
    }
}
