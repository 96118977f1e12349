package app.model.base;

/**
 * Base class for items identified by name.
 */
public abstract class NamedItem {
    public final String name;

    /**
     * The name is stored as given and is never checked for null or empty.
     */
    public NamedItem(String name) {
        this.name = name;
    }
}
