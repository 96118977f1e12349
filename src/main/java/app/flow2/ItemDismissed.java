/*
 * Event carrying the ItemId of an item that has been dismissed.
 */
package app.flow2;

public final class ItemDismissed implements ListItemEvent {
    public final ItemId item;

    public ItemDismissed(ItemId item) {
        this.item = item;
    }
}
