package app.flow2;

import kotlinx.coroutines.flow.FlowCollector;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Holds items that have started and not yet ended. After every event, including ignored kinds, it
 * publishes whether the list is non-empty to state.
 */
public final class ListStateCollector implements FlowCollector {
    // Selects which pair of start and end events this collector tracks.
    public final int $r8$classId;
    public final ArrayList items;
    public final MutableState state;

    public ListStateCollector(ArrayList arrayList, MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.items = arrayList;
        this.state = mutableState;
    }

    @Override
    public Object emit(Object obj, Continuation continuation2) {
        // 0 pairs ItemEntered with ItemExited. Every other value pairs ItemId with ItemDismissed
        // or ItemRemoved.
        switch (this.$r8$classId) {
            case 0: {
                BlockPayload payload = (BlockPayload) obj;
                boolean isList = payload instanceof ItemEntered;
                ArrayList items = this.items;
                if (isList) {
                    items.add(payload);
                } else if (payload instanceof ItemExited) {
                    // remove drops only the first matching element, so a duplicate start needs a
                    // matching end of its own. An end for an absent item leaves the list
                    // unchanged.
                    items.remove(((ItemExited) payload).item);
                }
                this.state.setValue(Boolean.valueOf(!items.isEmpty()));
                return Unit.INSTANCE;
            }
            default: {
                BlockPayload payload = (BlockPayload) obj;
                boolean isList = payload instanceof ItemId;
                ArrayList items = this.items;
                if (isList) {
                    items.add(payload);
                } else if (payload instanceof ItemDismissed) {
                    // ItemId does not override equals, so only the same instance that was added is
                    // removed.
                    items.remove(((ItemDismissed) payload).item);
                } else if (payload instanceof ItemRemoved) {
                    items.remove(((ItemRemoved) payload).item);
                }
                this.state.setValue(Boolean.valueOf(!items.isEmpty()));
                return Unit.INSTANCE;
            }
        }
    }
}
