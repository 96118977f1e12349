/*
 * Wraps a MutableSharedFlow so ListItemEvent values can reach any current collectors, either from
 * a coroutine through send or from plain code through trySend. Both paths share one flow, so
 * collectors see events from either in the order they were emitted.
 */
package app.flow2;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class EventChannel {
    public final MutableSharedFlow events;

    public EventChannel() {
        // No replay, one extra buffer slot and DROP_OLDEST: when the slot is full, the oldest
        // undelivered event is dropped instead of the emitter suspending.
        this.events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    }

    public final Object send(ListItemEvent event, Continuation continuation) {
        Object emit = events.emit(event, continuation);
        // A suspension marker is passed back so the caller suspends; otherwise the emit finished
        // at once and completion is reported as Unit.
        return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
    }

    public final void trySend(ListItemEvent event) {
        // The boolean result is ignored, so an event that is not accepted is lost without notice.
        events.tryEmit(event);
    }
}
