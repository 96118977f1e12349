package app.flow2;

/**
 * Starts tracking of an item in ListStateCollector kind 0, until an ItemExited names it.
 * Does not override equals, so an ItemExited matches it by instance.
 */
public final class ItemEntered implements ListItemEvent {
}
