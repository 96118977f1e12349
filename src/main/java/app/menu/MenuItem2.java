package app.menu;

import java.util.List;

/**
 * Base menu section holding a title resource, a name and its entries.
 */
public abstract class MenuItem2 {
    public final String name;
    public final int titleRes;
    public final List entries;

    public MenuItem2(int titleRes, String name, List entries) {
        this.name = name;
        this.titleRes = titleRes;
        this.entries = entries;
    }
}
