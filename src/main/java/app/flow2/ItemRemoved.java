/*
 * Event carrying the ItemId of an item that has been removed.
 */
package app.flow2;

public final class ItemRemoved implements ListItemEvent {
    public final ItemId item;


    public ItemRemoved(ItemId item) {
        this.item = item;
    }

}
