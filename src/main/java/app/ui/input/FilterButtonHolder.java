package app.ui.input;

import com.ldf.tele7.ui.component.xml.FilterButton;

/**
 * Holds one FilterButton in a final field that is never reassigned.
 */
public final class FilterButtonHolder {
    public final FilterButton button;

    public FilterButtonHolder(FilterButton filterButton) {
        this.button = filterButton;
    }
}
