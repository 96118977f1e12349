/*
 * Abstract base whose subclasses each supply a single int through count.
 */
package app.catalog3;

public abstract class ItemCounter {
    public abstract int count();
}
