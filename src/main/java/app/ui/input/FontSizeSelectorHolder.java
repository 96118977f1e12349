package app.ui.input;

import com.ldf.tele7.ui.component.xml.FontSizeSelector;

/**
 * Holds one FontSizeSelector in a final field that is never reassigned.
 */
public final class FontSizeSelectorHolder {
    public final FontSizeSelector selector;

    public FontSizeSelectorHolder(FontSizeSelector selector) {
        this.selector = selector;
    }
}
