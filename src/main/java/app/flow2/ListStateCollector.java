/*
 * Consumes ListItemEvent values, keeps a list of items that have started but not yet ended, and
 * writes to a Compose MutableState whether that list is non-empty. Kind 0 pairs ItemEntered with
 * ItemExited; any other kind pairs ItemId with either ItemDismissed or ItemRemoved. The list and
 * the state come from the constructor, so the caller owns them and must not share one list between
 * collectors of different kinds.
 */
package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ListStateCollector implements FlowCollector {
    // Selects which pair of start and end events this collector tracks.
    public final int kind;
    /**
     * Holds the start events themselves; end events remove the ItemId they carry through equals,
     * and ItemId defines no equals of its own, so only the very instance that was added matches.
     */
    public final ArrayList items;
    public final MutableState state;

    public ListStateCollector(ArrayList items, MutableState state, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ListItemEvent event = (ListItemEvent) value;
                boolean isStart = event instanceof ItemEntered;
                ArrayList items = this.items;
                if (isStart) {
                    items.add(event);
                } else if (event instanceof ItemExited) {
                    // Removing an item that is not in the list leaves the list unchanged and
                    // raises no error.
                    items.remove(((ItemExited) event).item);
                }
                // Recomputed after every event, including events of other types, so the state is
                // true while at least one start still lacks its end.
                this.state.setValue(!items.isEmpty());
                return Unit.INSTANCE;
            }
            default: {
                ListItemEvent event = (ListItemEvent) value;
                boolean isStart = event instanceof ItemId;
                ArrayList items = this.items;
                if (isStart) {
                    // For example, ItemId a, then ItemId b, then ItemRemoved(a) leaves [b] and the
                    // state stays true; a later ItemDismissed(b) empties the list and sets the
                    // state to false.
                    items.add(event);
                } else if (event instanceof ItemDismissed) {
                    items.remove(((ItemDismissed) event).item);
                } else if (event instanceof ItemRemoved) {
                    items.remove(((ItemRemoved) event).item);
                }
                this.state.setValue(!items.isEmpty());
                return Unit.INSTANCE;
            }
        }
    }
}
