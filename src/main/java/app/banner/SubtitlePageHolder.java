package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class SubtitlePageHolder extends BasePageHolder {
    public SubtitlePageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
