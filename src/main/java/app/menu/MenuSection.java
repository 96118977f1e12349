/*
 * Base for menu sections, holding a name, a title resource and the entries list, whose reference
 * is stored as given.
 */
package app.menu;

import java.util.List;

public abstract class MenuSection {
    public final String name;
    public final int titleRes;
    public final List entries;

    public MenuSection(int titleRes, String name, List entries) {
        this.name = name;
        this.titleRes = titleRes;
        this.entries = entries;
    }
}
