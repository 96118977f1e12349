/*
 * Event that wraps a long id and also marks an item as started.
 */
package app.flow2;

public final class ItemId implements ListItemEvent {
    public final long id;


    public ItemId(long id) {
        this.id = id;
    }
}
