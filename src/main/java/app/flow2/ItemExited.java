package app.flow2;

/**
 * Ends tracking of item in ListStateCollector kind 0.
 */
public final class ItemExited implements ListItemEvent {
    public final ItemEntered item;

    public ItemExited(ItemEntered item) {
        this.item = item;
    }
}
