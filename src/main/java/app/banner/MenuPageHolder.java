package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class MenuPageHolder extends BasePageHolder {
    public MenuPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
