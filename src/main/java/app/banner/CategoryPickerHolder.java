/*
 * Holds a page row built on a chip group binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.ChipGroupBinding;


public final class CategoryPickerHolder extends BasePageHolder<ChipGroupBinding> {
    public CategoryPickerHolder(ChipGroupBinding viewBinding) {
        super(viewBinding);
    }
}
