package app.flow2;

/**
 * An event of a list item that ListStateCollector keeps track of (ItemId, ItemDismissed,
 * ItemRemoved).
 */
public interface ListItemEvent {
}
